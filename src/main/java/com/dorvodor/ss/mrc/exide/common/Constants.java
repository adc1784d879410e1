package com.dorvodor.ss.mrc.exide.common;

public class Constants {
    /* OData property names, also used as JSON and Hashtable keys */
    public static final String AlertGUID = "AlertGUID";
    public static final String AlertText = "AlertText";
    public static final String AlertType = "AlertType";
    public static final String AlertTypeDesc = "AlertTypeDesc";
    public static final String Application = "Application";
    public static final String PartnerType = "PartnerType";
    public static final String ObjectType = "ObjectType";
    public static final String ObjectID = "ObjectID";
    public static final String ObjectSubID = "ObjectSubID";
    public static final String CreatedBy = "CreatedBy";
    public static final String ZZNotifStatus = "ZZNotifStatus";
    public static final String BalancePoints = "BalancePoints";
    public static final String BrandName = "BrandName";
    public static final String ClaimDate = "ClaimDate";
    public static final String CpGuid = "CpGuid";
    public static final String Currency = "Currency";
    public static final String Division = "Division";
    public static final String GrandTotal = "GrandTotal";
    public static final String IpPoints = "IpPoints";
    public static final String ItemNo = "ItemNo";
    public static final String PGPaymentDate = "PGPaymentDate";
    public static final String Quarter = "Quarter";
    public static final String RedeemDate = "RedeemDate";
    public static final String RedeemValue = "RedeemValue";
    public static final String RedeemedSlab = "RedeemedSlab";
    public static final String RedmType = "RedmType";
    public static final String Remarks = "Remarks";
    public static final String SchemeName = "SchemeName";
    public static final String SchemeType = "SchemeType";
    public static final String SipPoints = "SipPoints";
    public static final String SoldToCPGUID = "SoldToCPGUID";
    public static final String Source = "Source";
    public static final String Status = "Status";
    public static final String TestRun = "TestRun";
    public static final String TransDetails = "TransDetails";
    public static final String VersionCode = "VersionCode";
    public static final String VoucherType = "VoucherType";
    public static final String GetGiftRequestDetails = "GetGiftRequestDetails";

    /* entity sets */
    public static final String Alerts = "Alerts";
    public static final String SyncHistorys = "SyncHistorys";
    public static final String DeclarationTexts = "DeclarationTexts";
    public static final String DashboardSet = "DashboardSet";
    public static final String CPSPRelations = "CPSPRelations";
    public static final String SalesRegistrations = "SalesRegistrations";
    public static final String SOs = "SOs";

    /* Intent extra keys (CPGUID is also the CPDMSDivisions property) */
    public static final String CPGUID = "CPGUID";
    public static final String CPGUID32 = "CPGUID32";
    public static final String CPNo = "CPNo";
    public static final String RetailerName = "RetailerName";
    public static final String PAN = "PAN";
    public static final String UpiId = "UpiId";

    /* keys of the "mSFAPreference" preferences */
    public static final String PartnerID = "PartnerID";
    public static final String PartnerName = "PartnerName";
    public static final String RTCBPoints = "RTCBPoints";
    public static final String isBrandContestReg = "isBrandContestReg";
}
