/*
 * Replacement for the maker's utility library (com.dorvodor.mutils), which no registry serves:
 * the callback of an online OData request, with the entities read or the failure message.
 */
package com.dorvodor.mutils.store;

import android.os.Bundle;

import com.sap.smp.client.odata.ODataEntity;
import com.sap.smp.client.odata.store.ODataRequestExecution;

import java.util.List;

public interface OnlineODataInterface {
    void responseSuccess(ODataRequestExecution request, List<ODataEntity> entities, Bundle bundle);

    void responseFailed(ODataRequestExecution request, String message, Bundle bundle);
}
