/*
 * Holds plain text that OfflineManager.getRetailerPointsList fills, one instance per entry of the
 * SchemeSerialNos navigation of the same SchemePoints row whose SchemeID items it relates to.
 */
package com.dorvodor.ss.mrc.exide.retailerPoints;

/**
 * One battery serial number of a scheme row (SchemeSerialNos row).
 */
public class SchemeSerialNosBean {
    /**
     * Links the serial number to its SchemeIDPointsBean.
     */
    private String InvItemGuid;
    private String SerialNo;
    /**
     * StatusDesc and ClaimStatusDesc are read from separate properties and kept apart; nothing
     * here combines them.
     */
    private String StatusDesc;
    private String ClaimStatusDesc;

    public String getInvItemGuid() {
        return InvItemGuid;
    }

    public void setInvItemGuid(String invItemGuid) {
        InvItemGuid = invItemGuid;
    }

    public String getSerialNo() {
        return SerialNo;
    }

    public void setSerialNo(String serialNo) {
        SerialNo = serialNo;
    }

    public String getStatusDesc() {
        return StatusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        StatusDesc = statusDesc;
    }

    public String getClaimStatusDesc() {
        return ClaimStatusDesc;
    }

    public void setClaimStatusDesc(String claimStatusDesc) {
        ClaimStatusDesc = claimStatusDesc;
    }
}
