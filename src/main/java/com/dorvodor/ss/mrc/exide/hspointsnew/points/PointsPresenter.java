/*
 * Fetches two configuration sets from the online service one after the other, saves the "d" object
 * of each reply in the data vault, and then tells the view through Success.
 * loadTypesetAndTypeValue sends the first request; only a 200 reply that parses leads to
 * loadTypeset, which sends the second and notifies the view in every outcome. Each response or
 * error arrives in an OnlineManager callback, and each notification is posted with
 * mActivity.runOnUiThread and skipped when the view is null. Both steps share the context,
 * activity and view handed to the constructor.
 */
package com.dorvodor.ss.mrc.exide.hspointsnew.points;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.dorvodor.ss.mrc.exide.common.Constants;
import com.dorvodor.ss.mrc.exide.common.ConstantsUtils;
import com.dorvodor.ss.mrc.exide.store.OnlineManager;
import com.sap.smp.client.httpc.events.IReceiveEvent;

import org.json.JSONException;
import org.json.JSONObject;

public class PointsPresenter {
    private IPointsView iPointsViewP;
    private Context mContext;
    private Activity mActivity;
    private String cpGuid;


    public PointsPresenter(Context mContext, IPointsView iPointsView, Activity mActivity,String cpGuid) {
        this.iPointsViewP = iPointsView;
        this.mContext = mContext;
        this.mActivity = mActivity;
        this.cpGuid = cpGuid;
    }

    /**
     * Entry point of the chain. loadTypeset runs only after this response is 200 and parses; if
     * this step fails the view gets Success at once, and builds from what the vault holds.
     */
    public void loadTypesetAndTypeValue() {
        Log.d("TypeSet","Data");
         // The $filter selects entries whose Typeset is ZSCHEX; the first lambda handles any HTTP
         // reply, the second a request that fails outright.
         OnlineManager.doOnlineGetRequest("ConfigTypsetTypeValues?$filter=Typeset eq 'ZSCHEX'", mContext, event -> {
                Log.d("TypeSet","Data"+event.getResponseStatusCode());
                if (event.getResponseStatusCode() == 200) {
                    String jsonData = IReceiveEvent.Util.getResponseBody(event.getReader());
                    Log.d("OnlineManager", "getUserRollInfo: " + jsonData + " " + event.getResponseStatusCode());
                    JSONObject jsonObjectSearch = null;
                    try {
                        jsonObjectSearch = new JSONObject(jsonData);
                        // getJSONObject throws JSONException when "d" is missing or not an object,
                        // which sends control to the catch below.
                        JSONObject jsonObjectSearch1 = jsonObjectSearch.getJSONObject("d");
                        // Saved as text under ConfTyStValuePointsDocNo, so readers of the vault
                        // must parse it again.
                        if(jsonObjectSearch1 != null)
                            ConstantsUtils.storeInDataVault(Constants.ConfTyStValuePointsDocNo, jsonObjectSearch1.toString(), mContext);

                        // The second request starts only after the first reply is stored; this
                        // branch posts no Success itself because loadTypeset does.
                        loadTypeset();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // On bad JSON the chain stops here: loadTypeset is never called and the
                        // view is told at once.
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (iPointsViewP != null) {
                                    iPointsViewP.Success();
                                }
                            }
                        });
                    }
                } else {
                    // On any status other than 200 the body is read and dropped, and the chain
                    // ends without storing anything.
                    IReceiveEvent.Util.getResponseBody(event.getReader());
                    Log.d("TypeSet","Data-JsonDataResponse");
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (iPointsViewP != null) {
                                iPointsViewP.Success();
                            }
                        }
                    });
                }
        },(error) -> {
                // A failed request ends the chain the same way as a non-200 reply.
                error.printStackTrace();
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (iPointsViewP != null) {
                            iPointsViewP.Success();
                        }
                    }
                });
        });
    }
    /**
     * Success is also sent on a non-200 status, on a request error and on an unparsable reply. It
     * means the chain finished, not that the data was stored.
     */
    private void loadTypeset() {
        Log.d("TypeSet","Data");
        // Same flow as the first request, but for ConfigTypesetTypes filtered on Typeset ZSCHYR.
        OnlineManager.doOnlineGetRequest("ConfigTypesetTypes?$filter=Typeset eq 'ZSCHYR'", mContext, event -> {
                Log.d("TypeSet","Data"+event.getResponseStatusCode());
                if (event.getResponseStatusCode() == 200) {
                    String jsonData = IReceiveEvent.Util.getResponseBody(event.getReader());
                    Log.d("OnlineManager", "getUserRollInfo: " + jsonData + " " + event.getResponseStatusCode());
                    JSONObject jsonObjectSearch = null;
                    try {
                        jsonObjectSearch = new JSONObject(jsonData);
                        JSONObject jsonObjectSearch1 = jsonObjectSearch.getJSONObject("d");
                        // Saved under ConfTyStPointsDocNo, a different key from the first step, so
                        // both results are kept.
                        if(jsonObjectSearch1 != null)
                            ConstantsUtils.storeInDataVault(Constants.ConfTyStPointsDocNo, jsonObjectSearch1.toString(), mContext);

                        // runOnUiThread makes the view callback run on the main thread whichever
                        // thread delivered the response.
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (iPointsViewP != null) {
                                    iPointsViewP.Success();
                                }
                            }
                        });

                    } catch (JSONException e) {
                        e.printStackTrace();
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (iPointsViewP != null) {
                                    iPointsViewP.Success();
                                }
                            }
                        });
                    }
                } else {
                    IReceiveEvent.Util.getResponseBody(event.getReader());
                    Log.d("TypeSet","Data-JsonDataResponse");
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (iPointsViewP != null) {
                                iPointsViewP.Success();
                            }
                        }
                    });
                }
        },(error) -> {
            error.printStackTrace();
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (iPointsViewP != null) {
                        iPointsViewP.Success();
                    }
                }
            });
        });
    }
}
