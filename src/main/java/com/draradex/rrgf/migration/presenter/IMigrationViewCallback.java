/*
 * Screen side of the migration flow: MigrationPresenter calls one of these for each server result,
 * picking the dialog from the account's state number, or calls requestError when a request fails.
 */
package com.draradex.rrgf.migration.presenter;

import com.draradex.rrgf.migration.bean.response.TimeQuantum;

import java.util.List;

/**
 * What the migration presenter asks its screen to show.
 */
public interface IMigrationViewCallback {

    void eligibility(boolean eligibility);

    void showSuggestToMigrationDialog();

    void showTimeListDialog(List<TimeQuantum> timeQuantumList);

    void showNoTimeListToast();

    void showNoMigrationDialog();

    void showMigrationingDialog();

    void showMigrationSuccessDialog();

    void showMigrationFailedDialog();

    void requestError(String msg);
}
