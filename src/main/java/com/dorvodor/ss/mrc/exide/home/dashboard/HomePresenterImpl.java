/*
 * Loads the data behind the home dashboard. Most public methods send one OData GET through
 * OnlineManager, read the "d" envelope of the JSON reply and store it, either in the data vault
 * through ConstantsUtils or in shared preferences. They then post a callback to IHomeView on the
 * UI thread through mActivity or mContext. When a method is asked to work offline, or some
 * requests get a non-200 status, the method reads the stored copy instead, so the view shows the
 * last data it saved. Callbacks overwrite shared fields such as mDashBoardSet, bannerImagesEx,
 * partnerData, dealerData and cpGuid, and later calls read those fields. getCpAndCpdms and
 * getRTCBPoints rewrite cpGuid into its dashed form, so getGiftList sends whichever form the field
 * holds at the time it runs. createAlertsForDec is the one POST, and it reuses masterHeaderTable
 * on every call.
 */
package com.dorvodor.ss.mrc.exide.home.dashboard;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.dorvodor.mutils.common.OfflineODataStoreException;
import com.dorvodor.mutils.common.UIListener;
import com.dorvodor.mutils.common.UtilConstants;
import com.dorvodor.ss.mrc.exide.R;
import com.dorvodor.ss.mrc.exide.common.Constants;
import com.dorvodor.ss.mrc.exide.common.ConstantsUtils;
import com.dorvodor.ss.mrc.exide.common.MyUtils;
import com.dorvodor.ss.mrc.exide.profile.UserChannelPartnerBean;
import com.dorvodor.ss.mrc.exide.retailercreate.RetailerDetailesImageBean;
import com.dorvodor.ss.mrc.exide.schemeBenefits.model.PointsTransactionBean;
import com.dorvodor.ss.mrc.exide.store.OnlineManager;
import com.google.gson.Gson;
import com.sap.client.odata.v4.core.CharBuffer;
import com.sap.client.odata.v4.core.GUID;
import com.sap.client.odata.v4.core.StringFunction;
import com.sap.smp.client.httpc.events.IReceiveEvent;
import com.sap.smp.client.odata.exception.ODataException;

import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomePresenterImpl {

    /**
     * Used for requests, the data vault and preferences. getCPDocuments and checkInAlertsHistory
     * cast it to Activity, so there it must be an Activity or the cast throws ClassCastException.
     */
    private Context mContext;
    /**
     * May be null. Every view call below checks for null first, so a detached view just drops
     * results.
     */
    private IHomeView iHomeViewP;
    /**
     * Most callbacks go through this activity's runOnUiThread before they touch the view.
     */
    private Activity mActivity;
    /**
     * Holds the last dashboard set that was loaded. The transport-error path in
     * getDashBoardSetData shows this value as it stands, which is the empty bean if nothing has
     * loaded yet.
     */
    private DashBoardSetBean mDashBoardSet = new DashBoardSetBean();
    /**
     * Cleared at the start of getBannerImages. It is then filled from the reply or replaced by the
     * stored list.
     */
    private ArrayList<BannerImageBean> bannerImagesEx = new ArrayList<>();
    /**
     * A scratch bean. Each result row gets a new instance, so the list entries are separate
     * objects.
     */
    private BannerImageBean bannerData = new BannerImageBean();
    /**
     * Holds either the 32-character or the dashed 36-character GUID form. Two methods convert it
     * in place, and the converted value persists for later calls.
     */
    private String cpGuid = "";
    /**
     * Read from the store together with partnerData and passed to setCpAndCpdms.
     */
    private UserChannelPartnerBean dealerData = new UserChannelPartnerBean();
    private UserChannelPartnerBean partnerData = new UserChannelPartnerBean();
    /**
     * Rebuilt on each createAlertsForDec. Hashtable rejects null values, so a null partnerId
     * throws NullPointerException in put.
     */
    private Hashtable<String, String> masterHeaderTable = new Hashtable<String, String>();
    /**
     * The JSON body of the last alert POST, built from masterHeaderTable.
     */
    private JSONObject jsonHeaderObject = null;
    JSONObject jsonObjectUpId = null;

    /**
     * Only stores the references. No request is made until a load method is called.
     */
    public HomePresenterImpl(Context mContext, IHomeView iHomeView, Activity mActivity, String cpGuid) {
        this.mContext = mContext;
        this.iHomeViewP = iHomeView;
        this.mActivity = mActivity;
        this.cpGuid = cpGuid;
    }

    // For Loading Dashboard Set
    public void getDashBoardSetData(boolean isOnline) {
        // Online, the spinner is shown first. Each outcome below (success, parse failure through
        // the offline fallback, non-200 and transport error) ends in hideSwipeRefresh.
        if (isOnline) {
            if (iHomeViewP != null) {
                iHomeViewP.showSwipeRefresh();
            }
            // Builds a key lookup of the form <DashboardSet>(<Division>='EX'), so the server
            // returns one entity for the EX division.
            String qry = Constants.DashboardSet +
                    "(" + Constants.Division + "='EX')";
            Log.d("DashBoardSet", "Data");
            OnlineManager.doOnlineGetRequest(qry, mContext, event -> {
                Log.d("DashBoardSet", "Data" + event.getResponseStatusCode());
                // Only 200 counts as success. Every other status takes the cached path below.
                if (event.getResponseStatusCode() == 200) {
                    String responseBody = IReceiveEvent.Util.getResponseBody(event.getReader());
                    Log.d("OnlineManager", "getUserRollInfo: " + responseBody + " " + event.getResponseStatusCode());
                    try {
                        JSONObject responseObject = new JSONObject(responseBody);
                        // getJSONObject throws JSONException when "d" is missing, and control goes
                        // to the catch, which falls back to the cache.
                        JSONObject dObject = responseObject.getJSONObject("d");
                        // DashboardPayload is a string that holds JSON, so it is parsed a second
                        // time.
                        String DashboardPayload = dObject.getString("DashboardPayload");
                        if (DashboardPayload != null) {
                            JSONObject jsonObjectParam = new JSONObject(DashboardPayload);
                            Log.d("dd", "ss" + jsonObjectParam.toString());
                            // The payload is stored first and then read back, so the view gets the
                            // same bean the offline path builds from the vault.
                            ConstantsUtils.storeInDataVault(Constants.DashboardSetDocNo, jsonObjectParam.toString(), mContext);
                            mDashBoardSet = ConstantsUtils.getDashBoardSetData(mContext);
                        }
                        // hideSwipeRefresh runs here only when the payload parsed. A
                        // JSONException skips this block; the catch then shows the cached data.
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (iHomeViewP != null) {
                                    iHomeViewP.hideSwipeRefresh();
                                    iHomeViewP.setDashBoardUI(mDashBoardSet);
                                }
                            }
                        });


                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Recursing with false reuses the offline branch, which loads the stored
                        // set and hides the spinner.
                        getDashBoardSetData(false);
                    }
                } else {
                    String message = IReceiveEvent.Util.getResponseBody(event.getReader());
                    Log.d("DashBoardSet", "Data-JsonDataRequest");
                    // A non-200 reply is not parsed. The last stored dashboard set is shown
                    // instead.
                    mDashBoardSet = ConstantsUtils.getDashBoardSetData(mContext);
                    Log.d("DashBoardSet", "Data-JsonDataResponse");
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (iHomeViewP != null) {
                                iHomeViewP.hideSwipeRefresh();
                                iHomeViewP.setDashBoardUI(mDashBoardSet);
                            }
                        }
                    });
                }
            }, e -> {
                // A transport failure does not read the vault. It shows mDashBoardSet as the
                // previous load left it.
                e.printStackTrace();
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (iHomeViewP != null) {
                            iHomeViewP.hideSwipeRefresh();
                            iHomeViewP.setDashBoardUI(mDashBoardSet);
                        }
                    }
                });
            });
        } else {
            Log.d("DashBoardSet", "Data-JsonDataRequest");
            // The offline path reads only from the vault and sends no request.
            mDashBoardSet = ConstantsUtils.getDashBoardSetData(mContext);
            Log.d("DashBoardSet", "Data-JsonDataResponse");
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (iHomeViewP != null) {
                        iHomeViewP.hideSwipeRefresh();
                        iHomeViewP.setDashBoardUI(mDashBoardSet);
                    }
                }
            });
        }
    }

    // For Loading Banner Images
    public void getBannerImages(boolean isOnline) {
        // Clearing first stops banners from piling up across repeated calls.
        bannerImagesEx.clear();
        if (isOnline) {
            Log.d("BannerImages", "Data");
            // Unlike the dashboard load, no swipe-refresh spinner is shown or hidden here.
            OnlineManager.doOnlineGetRequest("BannerImages", mContext, event -> {
                Log.d("BannerImages", "Data" + event.getResponseStatusCode());
                if (event.getResponseStatusCode() == 200) {
                    String responseBody = IReceiveEvent.Util.getResponseBody(event.getReader());
                    Log.d("OnlineManager", "getUserRollInfo: " + responseBody + " " + event.getResponseStatusCode());
                    try {
                        JSONObject responseObject = new JSONObject(responseBody);
                        JSONObject dObject = responseObject.getJSONObject("d");
                        JSONArray resultArray = dObject.getJSONArray("results");
                        for (int r = 0; r < resultArray.length(); r++) {
                            // Each row has its own try, so a malformed row is skipped and the rest
                            // still load.
                            try {
                                bannerData = new BannerImageBean();
                                JSONObject jsonProp = resultArray.getJSONObject(r);
                                // A row is kept only if both keys exist, Application equals "04"
                                // and Division equals "EX", ignoring case. For example, "04"/"ex"
                                // is kept, while "05"/"EX" or a row without Division is dropped.
                                if (jsonProp.has("Application") && jsonProp.has("Division")) {
                                    String application = jsonProp.optString("Application");
                                    String division = jsonProp.optString("Division");
                                    if (application.equalsIgnoreCase("04") && division.equalsIgnoreCase("EX")) {
                                        bannerData.setImageTime(jsonProp.optString("ImageTime"));
                                        bannerData.setImageUrl(jsonProp.optString("ImageUrl"));
                                        bannerImagesEx.add(bannerData);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        // The list is never null here, so the filtered result is always written to
                        // the vault. Zero matches overwrite the stored banners with an empty JSON
                        // array, "[]".
                        if (bannerImagesEx != null) {
                            Gson gson = new Gson();
                            String bannersJson = gson.toJson(bannerImagesEx);
                            ConstantsUtils.storeInDataVault(Constants.BannerImageDocNo, bannersJson, mContext);
                        }
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (iHomeViewP != null) {
                                    iHomeViewP.setBannerImagesToUI(bannerImagesEx);
                                }
                            }
                        });


                    } catch (JSONException e) {
                        // If the envelope fails to parse, nothing is stored and the view gets no
                        // banner callback.
                        e.printStackTrace();
                    }
                } else {
                    String message = IReceiveEvent.Util.getResponseBody(event.getReader());
                    Log.d("BannerImages", "Data-JsonDataRequest");
                    // A non-200 reply replaces the list with the stored banners from the last
                    // successful load.
                    bannerImagesEx = ConstantsUtils.getBannerImageList(mContext);
                    Log.d("BannerImages", "Data-JsonDataResponse");
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (iHomeViewP != null) {
                                iHomeViewP.setBannerImagesToUI(bannerImagesEx);
                            }
                        }
                    });
                }
            }, e -> {
                // On a transport error the view is not updated, and the list stays cleared from
                // the start of the call.
                e.printStackTrace();
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            });
        } else {
            Log.d("BannerImages", "Data-JsonDataRequest");
            // Offline, the stored banner list replaces the field.
            bannerImagesEx = ConstantsUtils.getBannerImageList(mContext);
            Log.d("BannerImages", "Data-JsonDataResponse");
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (iHomeViewP != null) {
                        iHomeViewP.setBannerImagesToUI(bannerImagesEx);
                    }
                }
            });
        }
    }

    // For Loading CP and CPDMS
    public void getCpAndCpdms(boolean isOnline) {
        if (isOnline) {

            // Convert a 32-char GUID into the dashed 36-char form
            if (!TextUtils.isEmpty(cpGuid) && !cpGuid.contains("-")) {
                // Splits the 32 characters at offsets 8, 12, 16 and 20 into 8-4-4-4-12 groups
                // joined by dashes. A value that already contains a dash is treated as converted.
                // The result is written back to the field.
                cpGuid = CharBuffer.join9(StringFunction.substring(cpGuid, 0, 8), "-", StringFunction.substring(cpGuid, 8, 12), "-", StringFunction.substring(cpGuid, 12, 16), "-", StringFunction.substring(cpGuid, 16, 20), "-", StringFunction.substring(cpGuid, 20, 32));
            }

            // The guid'...' literal needs the dashed form. $expand returns the partner functions
            // and CPDMS divisions in the same reply, so one stored object serves both beans.
            String qry = "ChannelPartners(guid'" + cpGuid + "')" +
                    "?$expand=CPPartnerFunctions,CPDMSDivisions";
            Log.d("CpCpdms", "Data");
            OnlineManager.doOnlineGetRequest(qry, mContext, event -> {
                Log.d("CpCpdms", "Data" + event.getResponseStatusCode());
                if (event.getResponseStatusCode() == 200) {
                    String responseBody = IReceiveEvent.Util.getResponseBody(event.getReader());
                    Log.d("OnlineManager", "getUserRollInfo: " + responseBody + " " + event.getResponseStatusCode());
                    try {
                        JSONObject responseObject = new JSONObject(responseBody);
                        JSONObject dObject = responseObject.getJSONObject("d");
                        if (dObject != null) {
                            // The whole "d" object is stored, and both beans are then rebuilt from
                            // the store through ConstantsUtils, the same way as the offline
                            // branch.
                            ConstantsUtils.storeInDataVault(Constants.ChannelPartnerDocNo, dObject.toString(), mContext);
                        }
                        partnerData = ConstantsUtils.getCPDetails(mContext);
                        dealerData = ConstantsUtils.getCpdmsDetails(mContext);
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (iHomeViewP != null) {
                                    iHomeViewP.setCpAndCpdms(partnerData, dealerData);
                                }
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A parse failure falls back to the stored partner data through the
                        // offline branch.
                        getCpAndCpdms(false);
                    }
                } else {
                    String message = IReceiveEvent.Util.getResponseBody(event.getReader());
                    Log.d("CpCpdms", "Data-JsonDataRequest");
                    // A non-200 reply shows whatever partner and CPDMS data were stored before.
                    partnerData = ConstantsUtils.getCPDetails(mContext);
                    dealerData = ConstantsUtils.getCpdmsDetails(mContext);
                    Log.d("CpCpdms", "Data-JsonDataResponse");
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (iHomeViewP != null) {
                                iHomeViewP.setCpAndCpdms(partnerData, dealerData);
                            }
                        }
                    });
                }
            }, e -> {
                // On a transport error the view gets no setCpAndCpdms call.
                e.printStackTrace();
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            });
        } else {
            Log.d("CpCpdms", "Data-JsonDataRequest");
            partnerData = ConstantsUtils.getCPDetails(mContext);
            dealerData = ConstantsUtils.getCpdmsDetails(mContext);
            Log.d("CpCpdms", "Data-JsonDataResponse");
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (iHomeViewP != null) {
                        iHomeViewP.setCpAndCpdms(partnerData, dealerData);
                    }
                }
            });
        }
    }

    // For GiftList
    public void getGiftList() {
        // There is no offline branch. The filter uses cpGuid as it currently stands, which is
        // dashed only if getCpAndCpdms or getRTCBPoints converted it earlier.
        String qry = "GetGiftLists?$filter=CpGuid eq guid'" + cpGuid + "' and Division eq 'EX'";
        Log.d("CpCpdms", "Data");
        OnlineManager.doOnlineGetRequest(qry, mContext, event -> {
            Log.d("CpCpdms", "Data" + event.getResponseStatusCode());
            if (event.getResponseStatusCode() == 200) {
                String responseBody = IReceiveEvent.Util.getResponseBody(event.getReader());
                Log.d("OnlineManager", "getUserRollInfo: " + responseBody + " " + event.getResponseStatusCode());
                try {
                    JSONObject responseObject = new JSONObject(responseBody);
                    JSONObject dObject = responseObject.getJSONObject("d");
                    if (dObject != null) {
                        // Storing the list under GiftListDocNo is the only lasting effect. None of
                        // the branches below calls a view method.
                        ConstantsUtils.storeInDataVault(Constants.GiftListDocNo, dObject.toString(), mContext);
                    }
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (iHomeViewP != null) {
                            }
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                String message = IReceiveEvent.Util.getResponseBody(event.getReader());
                Log.d("CpCpdms", "Data-JsonDataRequest");
                Log.d("CpCpdms", "Data-JsonDataResponse");
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (iHomeViewP != null) {
                        }
                    }
                });
            }
        }, e -> {
            e.printStackTrace();
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        });
    }

    // For Bankmasters
    public void getBankMasters(String parentNo, boolean isRefreshFlag) {
        // An empty or null parentNo sends no request and gives no callback at all.
        if(!TextUtils.isEmpty(parentNo)){
            // parentNo is inserted as-is inside a quoted OData string literal.
            String qry = "BankMasters?$filter=ParentNo eq '"+parentNo+"'";
            Log.d("Bankmasters", "Data");
            OnlineManager.doOnlineGetRequest(qry, mContext, event -> {
                Log.d("Bankmasters", "Data" + event.getResponseStatusCode());
                if (event.getResponseStatusCode() == 200) {
                    String responseBody = IReceiveEvent.Util.getResponseBody(event.getReader());
                    Log.d("Bankmasters", "getUserRollInfo: " + responseBody + " " + event.getResponseStatusCode());
                    try {
                        JSONObject responseObject = new JSONObject(responseBody);
                        JSONObject dObject = responseObject.getJSONObject("d");
                        if (dObject != null) {
                            // The reply is stored under BankMasterDocNo before the view is told.
                            ConstantsUtils.storeInDataVault(Constants.BankMasterDocNo, dObject.toString(), mContext);
                        }

                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // With isRefreshFlag true, only the store is updated. With false,
                                // the view is also told through resultUPI_ID_Details.
                                if (iHomeViewP != null && !isRefreshFlag) {
                                    iHomeViewP.resultUPI_ID_Details();
                                }
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Non-200 replies and transport errors leave the store unchanged and call
                    // nothing on the view.
                    String message = IReceiveEvent.Util.getResponseBody(event.getReader());
                    Log.d("Bankmasters", "Data-JsonDataRequest");
                    Log.d("Bankmasters", "Data-JsonDataResponse");
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (iHomeViewP != null) {
                            }
                        }
                    });
                }
            }, e -> {
                e.printStackTrace();
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            });
        }


    }

    // For CPDocuments
    public void getCPDocuments(boolean isOnline) {
        if (isOnline) {
            Log.d("CPDocuments", "Data");
            // Filters documents to DocumentStore 'C'. The same store code is used in the download
            // URLs below.
            OnlineManager.doOnlineGetRequest("CPDocuments?$filter= DocumentStore eq 'C'", mContext, event -> {
                Log.d("CPDocuments", "Data" + event.getResponseStatusCode());
                if (event.getResponseStatusCode() == 200) {
                    String responseBody = IReceiveEvent.Util.getResponseBody(event.getReader());
                    Log.d("OnlineManager", "getUserRollInfo: " + responseBody + " " + event.getResponseStatusCode());
                    try {
                        JSONObject responseObject = new JSONObject(responseBody);
                        JSONObject dObject = responseObject.getJSONObject("d");
                        if (dObject != null) {
                            ConstantsUtils.storeInDataVault(Constants.CpDocumentsDocNo, dObject.toString(), mContext);
                        }
                        // The view is told before the image downloads start, so it reacts to the
                        // stored document list, not to the downloaded files. The try catches any
                        // failure to post, such as a failed Activity cast.
                        try {
                            ((Activity) mContext).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (iHomeViewP != null) {
                                        iHomeViewP.resultCPDocResp();
                                    }
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        ArrayList<RetailerDetailesImageBean> cpDocTypeCheque = new ArrayList<>();
                        ArrayList<RetailerDetailesImageBean> cpDocTypePAN = new ArrayList<>();
                        // Lists are read back from the store by document type, one for cheque and
                        // one for PAN.
                        cpDocTypeCheque = ConstantsUtils.getCPDocumentList(mContext, "ZEX_CHQ");
                        cpDocTypePAN = ConstantsUtils.getCPDocumentList(mContext, "ZEX_PAN");

                        if (cpDocTypeCheque != null && cpDocTypeCheque.size() > 0) {
                            // Only the first document of each type is downloaded. The URL
                            // addresses the media stream ($value) of the entity keyed by
                            // DocumentID, DocumentStore 'C' and the document's own CPGUID.
                            URL downloadUrlCheque = new URL(MyUtils.getDefaultOnlineQryURL() + "CPDocuments(DocumentID='" + cpDocTypeCheque.get(0).getDocumentID() + "',DocumentStore='C',CPGUID=guid'" + cpDocTypeCheque.get(0).getCPGUID() + "')/$value");
                            ConstantsUtils.downloadImageUrl(downloadUrlCheque, mContext, cpDocTypeCheque.get(0));
                        }

                        if (cpDocTypePAN != null && cpDocTypePAN.size() > 0) {
                            URL downloadUrlPan = new URL(MyUtils.getDefaultOnlineQryURL() + "CPDocuments(DocumentID='" + cpDocTypePAN.get(0).getDocumentID() + "',DocumentStore='C',CPGUID=guid'" + cpDocTypePAN.get(0).getCPGUID() + "')/$value");
                            ConstantsUtils.downloadImageUrl(downloadUrlPan, mContext, cpDocTypePAN.get(0));
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    String message = IReceiveEvent.Util.getResponseBody(event.getReader());
                    Log.d("CPDocuments", "Data-JsonDataResponse");
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (iHomeViewP != null) {
                                iHomeViewP.resultCPDocResp();
                            }
                        }
                    });
                }
            }, e -> {
                // A transport error sends no resultCPDocResp, so a view waiting for it gets no
                // signal.
                e.printStackTrace();
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            });
        } else {
            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (iHomeViewP != null) {
                        iHomeViewP.resultCPDocResp();
                    }
                }
            });
        }
    }

    // For UserProfileAuthSet
    public void getUserAuthorization(Context context) {
        Log.d("Auth", "Data");
        // The request uses mContext, but the result is written through the context argument.
        OnlineManager.doOnlineGetRequest("UserProfileAuthSet?$filter=Application eq 'PD' and AuthOrgTypeID eq '000011'", mContext, event -> {
            Log.d("Auth", "Data" + event.getResponseStatusCode());
            if (event.getResponseStatusCode() == 200) {
                String responseBody = IReceiveEvent.Util.getResponseBody(event.getReader());
                Log.d("OnlineManager", "getUserRollInfo: " + responseBody + " " + event.getResponseStatusCode());
                try {
                    JSONObject responseObject = new JSONObject(responseBody);
                    JSONObject dObject = responseObject.getJSONObject("d");
                    if (dObject != null) {
                        // The authorization set goes to shared preferences through ConstantsUtils,
                        // not to the data vault. No view method is called on any path.
                        ConstantsUtils.storeAuthInSharedPreference(context, dObject);
                    }
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                String message = IReceiveEvent.Util.getResponseBody(event.getReader());
                Log.d("Auth", "Data-JsonDataResponse");
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }
        }, e -> {
            e.printStackTrace();
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                }
            });
        });
    }

    // For Alerthistory
    public void checkInAlertsHistory(String partnerId) {
        // Sends function-import style query parameters. Only PartnerID varies, and AlertType
        // ZHSBTY matches the type that createAlertsForDec posts.
        OnlineManager.doOnlineGetRequest("AlertHistory?AlertGUID=''&Application='PD'&PartnerID='" + partnerId + "'&LoginID=''&PartnerType=''&AlertType='ZHSBTY'&ObjectType=''", mContext, event -> {
            // 204 is also accepted, but a 204 body is normally empty. new JSONObject("") then
            // throws, and the catch reports false.
            if (event.getResponseStatusCode() == 200 || event.getResponseStatusCode() == 204) {
                String responseBody = IReceiveEvent.Util.getResponseBody(event.getReader());
                Log.d("OnlineManager", "getUserRollInfo: " + responseBody + " " + event.getResponseStatusCode());
                try {
                    JSONObject responseObject = new JSONObject(responseBody);
                    JSONObject dObject = responseObject.getJSONObject("d");
                    JSONArray jsonArrayHist = dObject.getJSONArray("results");

                    // Any history row reports false and calls the view directly on the callback
                    // thread. An empty results array reports true through the UI thread.
                    if (jsonArrayHist != null && jsonArrayHist.length() > 0) {
                        if (iHomeViewP != null) {
                            iHomeViewP.historyCheckDone(false);
                        }

                    } else {
                        ((Activity) mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (iHomeViewP != null) {
                                    ((Activity) mContext).runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (iHomeViewP != null) {

                                                iHomeViewP.historyCheckDone(true);
                                            }
                                        }
                                    });


                                }
                            }
                        });

                    }
                } catch (JSONException e) {
                    // A reply that cannot be parsed counts as "history found" (false), the same as
                    // a non-empty result.
                    e.printStackTrace();

                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (iHomeViewP != null) {
                                iHomeViewP.historyCheckDone(false);
                            }
                        }
                    });
                }

            } else {
                String responseBody = IReceiveEvent.Util.getResponseBody(event.getReader());
                try {
                    // The error message is parsed but not used. Every non-2xx status reports false
                    // below.
                    JSONObject responseObject = new JSONObject(responseBody);
                    JSONObject jsonObjectError = responseObject.getJSONObject("error");
                    JSONObject jsonObjectMessage = jsonObjectError.getJSONObject("message");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (iHomeViewP != null) {
                            iHomeViewP.historyCheckDone(false);
                        }
                    }
                });
            }
        }, e -> {
            // A transport error also reports false, so historyCheckDone(true) is reached only by
            // an empty results array in a 200 or 204 reply.
            e.printStackTrace();
            Log.d("OnlineManager", "getUserRollInfo: ");
            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (iHomeViewP != null) {
                        iHomeViewP.historyCheckDone(false);
                    }
                }
            });
        });
    }

    // Creates the declaration alert
    public void createAlertsForDec(String partnerId) {
        // The progress dialog is shown before the POST, and both the error and success callbacks
        // hide it.
        if (iHomeViewP != null) {
            iHomeViewP.showProgress(mContext.getString(R.string.preparing_app));
        }
        // Each call creates a new random GUID and sends its 32-character form in upper case as the
        // alert key.
        GUID alertGuid = GUID.newRandom();
        masterHeaderTable.clear();
        masterHeaderTable.put(Constants.AlertGUID, alertGuid.toString32().toUpperCase());
        masterHeaderTable.put(Constants.Application, "PD");
        // Fixed values: application PD and alert type ZHSBTY, the same pair that
        // checkInAlertsHistory queries.
        masterHeaderTable.put(Constants.PartnerType, "000004");
        masterHeaderTable.put(Constants.PartnerID, partnerId);
        masterHeaderTable.put(Constants.AlertType, "ZHSBTY");
        masterHeaderTable.put(Constants.AlertText, "Declaration Text");
        // The JSON body is built from the table's current entries. A Hashtable has no fixed order,
        // so the key order in the JSON can vary.
        jsonHeaderObject = new JSONObject(masterHeaderTable);
        OnlineManager.doOnlinePostData(jsonHeaderObject.toString(), "4", "", Constants.Alerts, new UIListener() {
            @Override
            public void onRequestError(int i, Exception e) {
                // On error the exception message is shown as an alert, but only while a view is
                // attached.
                if (iHomeViewP != null) {
                    iHomeViewP.hideProgress();
                    UtilConstants.showAlert(e.getMessage(), mContext);
                }
            }

            @Override
            public void onRequestSuccess(int i, String o) throws ODataException, OfflineODataStoreException {
                if (iHomeViewP != null) {
                    iHomeViewP.hideProgress();
                    // The view receives the live table, which the next createAlertsForDec call
                    // clears and refills.
                    iHomeViewP.createAlertDone(masterHeaderTable);
                }

            }
        }, mContext);
    }

    // For RTCB Points
    public void getRTCBPoints(boolean isOnline) {
        if (isOnline) {
            Log.d("BannerImages", "Data");

            // Uses Constants.convertStrGUID32to36 rather than the manual split in getCpAndCpdms.
            // The result is stored back into the same field.
            if (!TextUtils.isEmpty(cpGuid)) {
                if (!cpGuid.contains("-")) {
                    cpGuid = Constants.convertStrGUID32to36(cpGuid);
                }
            }

            // Financial year runs April to March
            String startYear = null;
            String endYear = null;
            // January to March belong to the financial year that began the April before, so the
            // window opens in the previous calendar year. From April on, it opens in the current
            // year. The filter spans startYear-04-01 to endYear-03-31, so endYear must be one
            // year after startYear. For example, years Y-1 and Y give Y-1-04-01T00:00:00 to
            // Y-03-31T00:00:00.
            if (Constants.getMonthinInt() <= 3) {
                startYear = ConstantsUtils.getCustomYear(1, true);
                endYear = ConstantsUtils.getCustomYear(0, false);
            } else {
                startYear = ConstantsUtils.getCustomYear(0, false);
                endYear = ConstantsUtils.getCustomYear(1, false);
            }

            // Expands TransDetails and filters to Flag 'X' for this partner. Both ClaimDate bounds
            // are inclusive, with the upper bound at midnight on March 31.
            String qry = "PointsTransactionLists?$expand=TransDetails&$filter=Flag eq 'X' and SubGuid eq guid'"+cpGuid+"' and ("+
                    "ClaimDate ge datetime'"+startYear+"-04-01T00:00:00' and ClaimDate le datetime'"+endYear+"-03-31T00:00:00'"+")";


            OnlineManager.doOnlineGetRequest(qry, mContext, event -> {
                Log.d("RTCB", "Data" + event.getResponseStatusCode());
                if (event.getResponseStatusCode() == 200) {
                    String responseBody = IReceiveEvent.Util.getResponseBody(event.getReader());
                    Log.d("OnlineManager", "getUserRollInfo: " + responseBody + " " + event.getResponseStatusCode());
                    try {
                        JSONObject responseObject = new JSONObject(responseBody);
                        JSONObject dObject = responseObject.getJSONObject("d");
                        JSONArray resultArray = dObject.getJSONArray("results");


                        PointsTransactionBean pointsTransactionBean = new PointsTransactionBean();
                        // Scans the rows for the first BrandName equal to "SRI Balance", ignoring
                        // case. break stops at that match, so later matching rows are ignored.
                        for (int r = 0; r < resultArray.length(); r++) {
                            pointsTransactionBean = new PointsTransactionBean();
                            try {
                                JSONObject jsonProp = resultArray.getJSONObject(r);
                                if (jsonProp != null) {
                                    try {
                                        if (jsonProp.has(Constants.BrandName)) {
                                            String BrandName = jsonProp.optString(Constants.BrandName);
                                            if (BrandName != null) {
                                                if (BrandName.equalsIgnoreCase("SRI Balance")) {
                                                    SharedPreferences preferences = mContext.getSharedPreferences("mSFAPreference", Context.MODE_PRIVATE);
                                                    SharedPreferences.Editor editor = preferences.edit();
                                                    // Only GrandTotal from the matched row is kept, as a
                                                    // string in the "mSFAPreference" file. If no row
                                                    // matches, the previously stored value stays.
                                                    editor.putString(Constants.RTCBPoints, jsonProp.optString(Constants.GrandTotal));
                                                    // apply updates the in-memory preferences at once
                                                    // and writes to disk in the background.
                                                    editor.apply();
                                                    break;
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // setRTCBPoints is called whether or not a matching row was found.
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (iHomeViewP != null) {
                                    iHomeViewP.setRTCBPoints();
                                }
                            }
                        });


                    } catch (JSONException e) {
                        // A failure to parse the envelope skips setRTCBPoints entirely.
                        e.printStackTrace();
                    }
                } else {
                    // A non-200 reply still refreshes the view, which then shows whatever value
                    // was stored before.
                    String message = IReceiveEvent.Util.getResponseBody(event.getReader());
                    Log.d("RTCB", "Data-JsonDataRequest");

                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (iHomeViewP != null) {
                                iHomeViewP.setRTCBPoints();
                            }
                        }
                    });
                }
            }, e -> {
                e.printStackTrace();
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (iHomeViewP != null) {
                            iHomeViewP.setRTCBPoints();
                        }
                    }
                });
            });
        } else {
            // Offline, the view is refreshed straight away without a request.
            Log.d("RTCB", "Data-JsonDataRequest");
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (iHomeViewP != null) {
                        iHomeViewP.setRTCBPoints();
                    }
                }
            });
        }
    }

    // For ConfigTypsetTypeValues
    public void getConfigTypeValuesZGIFEX() {
        Log.d("TypeSet", "Data");
        // Fetches the values of type set ZGIFEX and stores the "d" object under
        // ConfTyStValueZGIFEX. No branch calls a view method.
        OnlineManager.doOnlineGetRequest("ConfigTypsetTypeValues?$filter=Typeset eq 'ZGIFEX'", mContext, event -> {
            Log.d("TypeSet", "Data" + event.getResponseStatusCode());
            if (event.getResponseStatusCode() == 200) {
                String responseBody = IReceiveEvent.Util.getResponseBody(event.getReader());
                Log.d("OnlineManager", "getUserRollInfo: " + responseBody + " " + event.getResponseStatusCode());
                try {
                    JSONObject responseObject = new JSONObject(responseBody);
                    JSONObject dObject = responseObject.getJSONObject("d");
                    if (dObject != null) {
                        ConstantsUtils.storeInDataVault(Constants.ConfTyStValueZGIFEX, dObject.toString(), mContext);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                String message = IReceiveEvent.Util.getResponseBody(event.getReader());
                // A non-200 reply or a transport error leaves the stored values unchanged.
                Log.d("TypeSet", "Data-JsonDataResponse");

                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }
        }, e -> {
            e.printStackTrace();
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                }
            });
        });
    }

}
