/*
 * Holds the values of one survey row: question and answer ids and text, the chosen radio button
 * and its position, remarks, a live EditText, and activity, Gdwn, ZZ verifier, plant and visit
 * fields. Each method is a plain getter or setter with no check or side effect, so the bean keeps
 * no rule linking one field to another. Strings start as empty strings, ints at 0 and the EditText
 * at null.
 */
package com.dorvodor.ss.mrc.exide.survey;

import android.widget.EditText;

public class SurveyBean {
/**
 * Defaults to 0, which getRadioBtnPosition cannot tell apart from a real choice at index 0.
 */
int radioBtnPosition;
/**
 * Starts at 0; the setter accepts any int with no range check.
 */
int vaildation=0;

    public int getVaildation() {
        return vaildation;
    }

    public void setVaildation(int vaildation) {
        this.vaildation = vaildation;
    }


    public String getVisitGuid() {
        return visitGuid;
    }

    /**
     * Like every setter here, this stores the argument as is, so passing null replaces the
     * empty-string default and the getter then returns null.
     */
    public void setVisitGuid(String visitGuid) {
        this.visitGuid = visitGuid;
    }

    public String getZZLogisticsOfficerName() {
        return ZZLogisticsOfficerName;
    }

    public void setZZLogisticsOfficerName(String ZZLogisticsOfficerName) {
        this.ZZLogisticsOfficerName = ZZLogisticsOfficerName;
    }

    public String getZZVerfPersDesgDesc() {
        return ZZVerfPersDesgDesc;
    }

    public void setZZVerfPersDesgDesc(String ZZVerfPersDesgDesc) {
        this.ZZVerfPersDesgDesc = ZZVerfPersDesgDesc;
    }

    public String getZZVerfPersDesg() {
        return ZZVerfPersDesg;
    }

    public void setZZVerfPersDesg(String ZZVerfPersDesg) {
        this.ZZVerfPersDesg = ZZVerfPersDesg;
    }

    public String getZZVerfPersGUID() {
        return ZZVerfPersGUID;
    }

    public void setZZVerfPersGUID(String ZZVerfPersGUID) {
        this.ZZVerfPersGUID = ZZVerfPersGUID;
    }

    public String getZZVerfPersNo() {
        return ZZVerfPersNo;
    }

    public void setZZVerfPersNo(String ZZVerfPersNo) {
        this.ZZVerfPersNo = ZZVerfPersNo;
    }

    public String getZZVerfPersName() {
        return ZZVerfPersName;
    }

    public void setZZVerfPersName(String ZZVerfPersName) {
        this.ZZVerfPersName = ZZVerfPersName;
    }

    /**
     * plant and plantDesc are read and written separately; setting one does not update the other.
     */
    public String getPlant() {
    return plant;
}

public void setPlant(String plant) {
    this.plant = plant;
}

public String getPlantDesc() {
    return plantDesc;
}

public void setPlantDesc(String plantDesc) {
    this.plantDesc = plantDesc;
}

public int getRadioBtnPosition() {
        return radioBtnPosition;
    }

    public void setRadioBtnPosition(int radioBtnPosition) {
        this.radioBtnPosition = radioBtnPosition;
    }

public String getGsiGuid() {
    return GsiGuid;
}

/**
 * The parameter differs from the field GsiGuid only in letter case, so the plain assignment
 * reaches the field without a this. prefix.
 */
public void setGsiGuid(String gsiGuid) {
    GsiGuid = gsiGuid;
}

public String getRating() {
    return rating;
}

public void setRating(String rating) {
    this.rating = rating;
}

public String getQuinAnswId() {
        return QuinAnswId;
    }

    public void setQuinAnswId(String quinAnswId) {
        QuinAnswId = quinAnswId;
    }

    public String getQuinAnswIdDesc() {
        return QuinAnswIdDesc;
    }

    public void setQuinAnswIdDesc(String quinAnswIdDesc) {
        QuinAnswIdDesc = quinAnswIdDesc;
    }

    /**
     * Returns the stored reference itself, so callers work on the same EditText the bean holds; it
     * is null until setEditText runs.
     */
    public EditText getEditText() {
        return editText;
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    public String getClicked() {
        return clicked;
    }

    public void setClicked(String clicked) {
        this.clicked = clicked;
    }

    public String getMandatory() {
        return Mandatory;
    }

    public void setMandatory(String mandatory) {
        Mandatory = mandatory;
    }

    public String getAnswerType() {
        return answerType;
    }

    public void setAnswerType(String answerType) {
        this.answerType = answerType;
    }

    public String getRadioBtn() {
        return radioBtn;
    }

    public void setRadioBtn(String radioBtn) {
        this.radioBtn = radioBtn;
    }

    /**
     * position is separate from radioBtnPosition; neither setter updates the other.
     */
    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getEdtRemarks() {
        return edtRemarks;
    }

    public void setEdtRemarks(String edtRemarks) {
        this.edtRemarks = edtRemarks;
    }

    public String getQuestions() {
        return Questions;
    }

    public void setQuestions(String questions) {
        Questions = questions;
    }

    public String getQuinId() {
        return QuinId;
    }

    public void setQuinId(String quinId) {
        QuinId = quinId;
    }

    public String getApplguid() {
        return applguid;
    }

    public void setApplguid(String applguid) {
        this.applguid = applguid;
    }

    public String getQuestionSrvyGuid() {
        return questionSrvyGuid;
    }

    public void setQuestionSrvyGuid(String questionSrvyGuid) {
        this.questionSrvyGuid = questionSrvyGuid;
    }

    public String getQuestionGuid() {
        return questionGuid;
    }

    public void setQuestionGuid(String questionGuid) {
        this.questionGuid = questionGuid;
    }

    public String getSpguid() {
        return Spguid;
    }

    public void setSpguid(String spguid) {
        Spguid = spguid;
    }

    public String getGdwnId() {
        return GdwnId;
    }

    public void setGdwnId(String gdwnId) {
        GdwnId = gdwnId;
    }

    public String getGdwnIdDsc() {
        return GdwnIdDsc;
    }

    public void setGdwnIdDsc(String gdwnIdDsc) {
        GdwnIdDsc = gdwnIdDsc;
    }

    public String getGdwnInsArea() {
        return GdwnInsArea;
    }

    public void setGdwnInsArea(String gdwnInsArea) {
        GdwnInsArea = gdwnInsArea;
    }

    public String getGdwnInsDate() {
        return GdwnInsDate;
    }

    public void setGdwnInsDate(String gdwnInsDate) {
        GdwnInsDate = gdwnInsDate;
    }

    public String getHandlingAgentName() {
        return HandlingAgentName;
    }

    public void setHandlingAgentName(String handlingAgentName) {
        HandlingAgentName = handlingAgentName;
    }

    public String getGdwnInchrgName() {
        return GdwnInchrgName;
    }

    public void setGdwnInchrgName(String gdwnInchrgName) {
        GdwnInchrgName = gdwnInchrgName;
    }

    public String getGdwnIndhrgMblNo() {
        return GdwnIndhrgMblNo;
    }

    public void setGdwnIndhrgMblNo(String gdwnIndhrgMblNo) {
        GdwnIndhrgMblNo = gdwnIndhrgMblNo;
    }

    /**
     * Each String field is initialised to an empty string, so its getter returns an empty string,
     * not null, until a setter changes it.
     */
    String Spguid = "";

    String Questions = "";
    String QuinId = "";
    String applguid = "";
    String questionSrvyGuid = "";
    String questionGuid = "";
    String edtRemarks = "";
    String radioBtn = "";
    String answerType = "";
    String Mandatory = "";
    String clicked = "";
    /**
     * The only reference-type field with no initialiser, so it starts null.
     */
    EditText editText;
    int position;
    String QuinAnswId = "";
    String QuinAnswIdDesc = "";
    String rating = "";
    String GsiGuid="";
    String plant="";
    String plantDesc="";
    /**
     * The activity fields are private, while most fields above have package access and can be read
     * directly by code in this package.
     */
    private String activityID = "";
    private String activityDescription = "";
    private String activitySubTypeID = "";
    private String activitySubTypeDescription = "";
    private String activityDate = "";
    private String remarks = "";
    private String activityGUID = "";
    private String activityNo = "";
    /**
     * The ZZ fields are private, so code outside the class reaches them only through their getters
     * and setters.
     */
    private String ZZLogisticsOfficerName= "";
    private String ZZVerfPersDesgDesc= "";
    private String ZZVerfPersDesg= "";
    private String ZZVerfPersGUID= "";
    private String ZZVerfPersNo= "";
    private String ZZVerfPersName= "";

    /**
     * These four also start empty; their accessors appear after the activity ones.
     */
    String carpetSqft="";
    String mobileNo="";
    String incharge="";
    String handlingagent="";

    String GdwnId="";
    String GdwnIdDsc="";
    String GdwnInsArea="";
    String GdwnInsDate="";
    String HandlingAgentName="";
    /**
     * GsiNo is private, unlike GsiGuid, so getGsiNo and setGsiNo are the only way to reach it from
     * outside the class.
     */
    private String GsiNo="";
    String GdwnInchrgName="";
    String GdwnIndhrgMblNo="";
    String visitGuid="";

    /**
     * Activity accessors are plain pass-throughs; setting activityID changes neither
     * activityDescription nor the sub-type fields.
     */
    public String getActivityID() {
        return activityID;
    }

    public String getActivityDescription() {
        return activityDescription;
    }

    public void setActivityDescription(String activityDescription) {
        this.activityDescription = activityDescription;
    }

    public void setActivityID(String activityID) {
        this.activityID = activityID;
    }

    public String getActivityDate() {
        return activityDate;
    }

    public void setActivityDate(String activityDate) {
        this.activityDate = activityDate;
    }

    public String getActivityGUID() {
        return activityGUID;
    }

    public void setActivityGUID(String activityGUID) {
        this.activityGUID = activityGUID;
    }

    public String getActivityNo() {
        return activityNo;
    }

    public void setActivityNo(String activityNo) {
        this.activityNo = activityNo;
    }

    public String getActivitySubTypeID() {
        return activitySubTypeID;
    }

    public void setActivitySubTypeID(String activitySubTypeID) {
        this.activitySubTypeID = activitySubTypeID;
    }

    public String getActivitySubTypeDescription() {
        return activitySubTypeDescription;
    }

    public void setActivitySubTypeDescription(String activitySubTypeDescription) {
        this.activitySubTypeDescription = activitySubTypeDescription;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getCarpetSqft() {
        return carpetSqft;
    }

    public void setCarpetSqft(String carpetSqft) {
        this.carpetSqft = carpetSqft;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getIncharge() {
        return incharge;
    }

    public void setIncharge(String incharge) {
        this.incharge = incharge;
    }



    public String getHandlingagent() {
        return handlingagent;
    }

    public void setHandlingagent(String handlingagent) {
        this.handlingagent = handlingagent;
    }

    public String getGsiNo() {
        return GsiNo;
    }

    /**
     * Assigns without this. because the parameter name differs from GsiNo only in letter case.
     */
    public void setGsiNo(String gsiNo) {
        GsiNo = gsiNo;
    }
}
