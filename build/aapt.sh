#!/bin/bash
# Unpacks AAR resources, links them with the app's resources through aapt, writes R.java for
# the app and each library, and puts each AAR's classes where javac and the tests find them.
set -e
T=target; A=$T/aars
S=""; P=""
mkdir -p $T/classes
for f in $A/*.aar; do rm -rf ${f%.aar}; mkdir -p ${f%.aar}; (cd ${f%.aar} && unzip -q -o ../$(basename $f)); done
for d in $A/*/; do
  d=${d%/}
  [ -f $d/classes.jar ] && (cd $T/classes && unzip -q -o ../../$d/classes.jar -x 'META-INF/*')
  if [ -d $d/res ] && [ -n "$(ls $d/res)" ]; then
    grep -rl "<id name=" $d/res | xargs -r sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g'
    S="$S -S $d/res"; P="$P:$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2)"
  fi
done
mkdir -p $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
# TLS key of the back-end stand-in (stubs/backend); the test JVM trusts it (surefire argLine). It is valid from
# the day before the one the tests run on (surefire's FAKETIME).
[ -f $T/backend.p12 ] || keytool -genkeypair -alias backend -keyalg RSA -keysize 2048 -startdate 2026/12/15 -validity 3650 \
  -dname CN=localhost -ext SAN=ip:127.0.0.1,dns:localhost -keystore $T/backend.p12 -storetype PKCS12 \
  -storepass changeit -keypass changeit -noprompt
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets $S \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r --extra-packages ${P#:} -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.dorvodor.ss.mrc.exide
P
