/*
 * Holds back-end settings as public static, non-final fields, so any code can reassign them at run
 * time. server_Text reads the system property once, when the class is first loaded, so the
 * property must be set before then; later changes to the property are not seen.
 */
package com.dorvodor.ss.mrc.exide.registration;

/**
 * Settings of the back end the app talks to. server_Text is host:port of the OData service (it is
 * read from the system property "server_Text", so a run points it at the machine that serves it);
 * APP_ID is the OData service root, CPI_Destination_ID the battery-registration service and
 * CPI_App_Send_Sms the SMS service on the same host.
 */
public class Configuration {
    public static String server_Text = System.getProperty("server_Text", "localhost:8443");
    public static String APP_ID = "mrcretailer";
    public static String CPI_Destination_ID = "cpibattery";
    public static String CPI_App_Send_Sms = "cpisms";
    public static int connectionTimeOut = 30000;
    public static boolean batteryRegistrationPrdUrl = true;
}
