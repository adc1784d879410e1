package com.dorvodor.ss.mrc.exide.hspointsnew.points;

/**
 * Completion callback from PointsPresenter, delivered on the UI thread.
 */
public interface IPointsView {
    void Success();
}
