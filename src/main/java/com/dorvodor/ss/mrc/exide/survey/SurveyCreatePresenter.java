/*
 * Declares four void, parameterless methods for a survey-creation presenter to implement.
 */
package com.dorvodor.ss.mrc.exide.survey;

public interface SurveyCreatePresenter {
    void onStart();
    void onSave();
    void onDestroy();
    void onSaveData();
}
