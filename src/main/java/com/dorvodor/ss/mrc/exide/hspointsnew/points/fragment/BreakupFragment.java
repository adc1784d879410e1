/*
 * Displays a per-brand points breakup for one year in a RecyclerView, using a list of
 * RetailerPointsBean supplied by the caller. The two-argument constructor keeps the list and the
 * year in fields and also copies them into the fragment arguments, with the list as JSON, so
 * onCreate can rebuild them when the system restores the fragment. onViewCreated calls initView,
 * which passes the list and the year to RvBreakUpAdapter. getDatafromOnline can reload the data:
 * it stores the response, reads the breakup back through ConstantsUtils and rebinds the adapter on
 * the main thread.
 */
package com.dorvodor.ss.mrc.exide.hspointsnew.points.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dorvodor.ss.mrc.exide.common.Constants;
import com.dorvodor.ss.mrc.exide.common.ConstantsUtils;
import com.dorvodor.ss.mrc.exide.databinding.FragmentBreackupBinding;
import com.dorvodor.ss.mrc.exide.hspointsnew.model.CommonModel;
import com.dorvodor.ss.mrc.exide.hspointsnew.points.adapter.RvBreakUpAdapter;
import com.dorvodor.ss.mrc.exide.retailerPoints.RetailerPointsBean;
import com.dorvodor.ss.mrc.exide.store.OnlineManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sap.smp.client.httpc.events.IReceiveEvent;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class BreakupFragment extends Fragment {
    FragmentBreackupBinding binding;
    /**
     * Starts as an empty list, so initView still gets a non-null list after the no-argument
     * constructor runs.
     */
    ArrayList<RetailerPointsBean> pointsData = new ArrayList<>();

    private String yearID;


    /**
     * The system re-creates the fragment with this constructor; onCreate reads the list and the
     * year back from the arguments.
     */
    public BreakupFragment() {
    }

    /**
     * The fields cover the first creation. The bundle is what survives when the system re-creates
     * the fragment through the empty constructor.
     */
    public BreakupFragment(ArrayList<RetailerPointsBean> pointsData, String yearID) {

        this.pointsData = pointsData;
        this.yearID = yearID;
        Bundle arguments = new Bundle();
        // The list is stored as a JSON string so that onCreate can rebuild it with Gson.
        arguments.putString("pointsData", new Gson().toJson(pointsData));
        arguments.putString("yearID", yearID);
        setArguments(arguments);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are read only on a restore, because on first creation the constructor has
        // already set the fields.
        if (savedInstanceState != null) {
            // The anonymous TypeToken subclass carries the full generic type, so Gson builds
            // RetailerPointsBean elements rather than generic maps.
            pointsData = new Gson().fromJson(getArguments().getString("pointsData"), new TypeToken<ArrayList<RetailerPointsBean>>() {
            }.getType());
            yearID = getArguments().getString("yearID");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentBreackupBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        ArrayList<CommonModel> list = new ArrayList<>();
        // Both branches end by binding the adapter, which gets an empty list when there is no
        // data.
        if (this.pointsData != null && this.pointsData.size() > 0) {
            for (RetailerPointsBean bean : this.pointsData) {
                list.add(new CommonModel(bean.getBrandName(), ConstantsUtils.removeDecimalValueIfDecimalIsZero(bean.getPointGt()) + " Pts.", "IP - " + ConstantsUtils.removeDecimalValueIfDecimalIsZero(bean.getFqTotalIp()) + "  SIP -  " + ConstantsUtils.removeDecimalValueIfDecimalIsZero(bean.getFqTotalSip())));
            }

        } else {
            // When there is no data, the refresh view is hidden and its click handler is wired to
            // the online fetch.
            binding.tvRefresh.setVisibility(View.GONE);
            binding.tvRefresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getDatafromOnline();
                }
            });
        }
        binding.rvBottom.setAdapter(new RvBreakUpAdapter(yearID, this.pointsData, requireActivity()));
    }


    private void getDatafromOnline() {
        Log.d("CpCpdms", "Data");
        // The first callback receives the response event and the second receives the failure.
        OnlineManager.doOnlineGetRequest("SchemePoints?$expand=SchemeID,SchemeSerialNos&$filter=SchIndicator eq 'B'", getContext(),
                event -> {
                    Log.d("CpCpdms", "Data" + event.getResponseStatusCode());
                    if (event.getResponseStatusCode() == 200) {
                        String responseBodyString = IReceiveEvent.Util.getResponseBody(event.getReader());
                        Log.d("OnlineManager", "getUserRollInfo: " + responseBodyString + " " + event.getResponseStatusCode());
                        try {
                            JSONObject jsonObject = new JSONObject(responseBodyString);
                            JSONObject jsonObject1 = jsonObject.getJSONObject("d");
                            if (jsonObject1 != null) {
                                // The "d" object must be stored before the next line, because
                                // getPointsBreakUp builds the list from what the data vault holds
                                // under SchemePointsDocNo.
                                ConstantsUtils.storeInDataVault(Constants.SchemePointsDocNo, jsonObject1.toString(), getContext());
                            }
                            pointsData = ConstantsUtils.getPointsBreakUp(getContext());

                            // Android views may only be changed on the main thread, so the adapter
                            // swap is posted there.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ArrayList<CommonModel> list = new ArrayList<>();
                                    for (RetailerPointsBean bean : pointsData) {
                                        list.add(new CommonModel(bean.getBrandName(), ConstantsUtils.removeDecimalValueIfDecimalIsZero(bean.getPointGt()) + " Pts.", "IP - " + ConstantsUtils.removeDecimalValueIfDecimalIsZero(bean.getFqTotalIp()) + "  SIP -  " + ConstantsUtils.removeDecimalValueIfDecimalIsZero(bean.getFqTotalSip())));
                                    }

                                    // A new adapter replaces the old one, with the refreshed
                                    // pointsData and the same yearID.
                                    binding.rvBottom.setAdapter(new RvBreakUpAdapter(yearID, pointsData, requireActivity()));

                                }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } else {
                        // For any status other than 200, the body is read and only log lines are
                        // written, so the screen keeps its current list.
                        String errResponseBodyString = IReceiveEvent.Util.getResponseBody(event.getReader());
                        Log.d("CpCpdms", "Data-JsonDataRequest");
                        Log.d("CpCpdms", "Data-JsonDataResponse");
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {


                            }
                        });


                    }
                },
                e -> {
                    // A failed request prints the stack trace and posts an empty task, so the list
                    // is left unchanged.
                    e.printStackTrace();
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                });
    }
}
