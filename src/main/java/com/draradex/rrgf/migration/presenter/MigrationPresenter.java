/*
 * Drives the account-migration prompts for one activity. getMigrationAccountInfo fetches the
 * account's TransferDto, reports eligibility and then calls onShowDialog, which maps the state
 * number to one view method. getMigrationTimeList and submit let the user pick a time range, and
 * submit updates the local state when it succeeds. The screen attaches and detaches the view, and
 * every callback checks it for null because a response can arrive after detachView. transferDto
 * and migrationingManualTag carry state from one call to the next.
 */
package com.draradex.rrgf.migration.presenter;

import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.rrgf.R;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.db.UserDao;
import com.draradex.rrgf.migration.bean.response.MigrationAccountRetBean;
import com.draradex.rrgf.migration.bean.response.TimeListRetBean;
import com.draradex.rrgf.migration.bean.response.TimeQuantum;
import com.draradex.rrgf.migration.bean.response.TransferDto;
import com.draradex.rrgf.migration.service.MigrationService;
import com.draradex.rrgf.net.http.CommonSubscriber;
import com.draradex.rrgf.net.http.ServiceFactory;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.rxjava.transformer.Transformer;

/**
 * Account migration: reads the account's state from the server and asks the attached view to show
 * the dialog of that state; fetches the offered time ranges and submits the chosen one.
 */
public class MigrationPresenter {

    /**
     * The uid is appended, so the seen-it flag is kept per account: uid 42 reads and writes
     * migration_prompted_42.
     */
    private static final String PROMPTED_KEY = "migration_prompted_";

    private final AbstractActivity activity;
    private IMigrationViewCallback view;
    /**
     * Starts as an empty object and is only replaced by a non-null one, so onShowDialog can read
     * it before any response arrives.
     */
    private TransferDto transferDto = new TransferDto();
    /**
     * When true, state 3 shows the migrating dialog even if this account has already seen it;
     * setPromptMigrationing clears it again.
     */
    private boolean migrationingManualTag;

    public MigrationPresenter(AbstractActivity activity) {
        this.activity = activity;
    }

    public void attachView(IMigrationViewCallback view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }

    public TransferDto getTransferDto() {
        return transferDto;
    }

    public boolean isMigrationingManualTag() {
        return migrationingManualTag;
    }

    public void setMigrationingManualTag(boolean migrationingManualTag) {
        this.migrationingManualTag = migrationingManualTag;
    }

    private MigrationService service() {
        return ServiceFactory.instanceMigrationService();
    }

    /** Reads the state of the logged-in account (a visitor has none), then shows its dialog. */
    public void getMigrationAccountInfo() {
        long uid = UserDao.getInStance().getUid();
        // Uid 0 means nobody is logged in, so no request is sent and the view is not called.
        if (uid == 0) {
            return;
        }
        service().getAccountInfo(uid)
                .compose(Transformer.<MigrationAccountRetBean>apiTransformer(activity, false))
                .subscribe(new Subscriber<MigrationAccountRetBean>() {
                    @Override
                    protected void onRightReturn(MigrationAccountRetBean bean) {
                        // A response without a dto keeps the previous one, so eligibility and the
                        // dialog then follow the last known state.
                        if (bean.getTransferDto() != null) {
                            transferDto = bean.getTransferDto();
                        }
                        if (view != null) {
                            // Only state 0 counts as not eligible; any other number counts as
                            // eligible, including numbers that have no dialog.
                            view.eligibility(transferDto.getState() != 0);
                        }
                        onShowDialog();
                    }
                });
    }

    /** Shows the dialog of the current state; the "migrating" one once, unless asked for. */
    public void onShowDialog() {
        if (view == null) {
            return;
        }
        // States 1, 2, 4 and 5 always show their dialog, state 3 shows it only under a condition,
        // and any other number shows nothing.
        switch (transferDto.getState()) {
            case 1:
                view.showSuggestToMigrationDialog();
                break;
            case 2:
                view.showNoMigrationDialog();
                break;
            case 3:
                // Shown when asked for by hand or while the per-uid flag is still false. For
                // example, after setPromptMigrationing a later fetch in state 3 shows nothing
                // until the manual tag is set to true again.
                if (migrationingManualTag || !SharedPrefUtil.getBoolean(activity, PROMPTED_KEY + UserDao.getInStance().getUid(), false)) {
                    view.showMigrationingDialog();
                }
                break;
            case 4:
                view.showMigrationSuccessDialog();
                break;
            case 5:
                view.showMigrationFailedDialog();
                break;
            default:
                break;
        }
    }

    /** The user has seen the "migrating" prompt. */
    public void setPromptMigrationing() {
        migrationingManualTag = false;
        SharedPrefUtil.putBoolean(activity, PROMPTED_KEY + UserDao.getInStance().getUid(), true);
    }

    public void getMigrationTimeList() {
        service().getTimeList(UserDao.getInStance().getUid())
                .compose(Transformer.<TimeListRetBean>apiTransformer(activity, true))
                .subscribe(new Subscriber<TimeListRetBean>() {
                    @Override
                    protected void onRightReturn(TimeListRetBean bean) {
                        if (view == null) {
                            return;
                        }
                        // A null or empty list gets the toast instead of an empty dialog.
                        if (bean.getList() == null || bean.getList().isEmpty()) {
                            view.showNoTimeListToast();
                        } else {
                            view.showTimeListDialog(bean.getList());
                        }
                    }
                });
    }

    public void submit(final TimeQuantum timeQuantum) {
        // timeQuantum must not be null, because getId is read before anything is sent.
        service().submit(UserDao.getInStance().getUid(), timeQuantum.getId())
                .compose(Transformer.<BaseResponseBean>apiTransformer(activity, true))
                .subscribe(new Subscriber<BaseResponseBean>() {
                    @Override
                    protected void onRightReturn(BaseResponseBean bean) {
                        // Updates the local copy without a new fetch: state 2 plus the chosen
                        // range, so a later onShowDialog shows the no-migration dialog.
                        transferDto.setState(2);
                        transferDto.setRange(timeQuantum.getRange());
                        if (view != null) {
                            view.showNoMigrationDialog();
                        }
                    }
                });
    }

    /** A failed request is reported to the view; a refused one is handled as everywhere. */
    private abstract class Subscriber<T> extends CommonSubscriber<T> {
        /**
         * Inner rather than static, so it reaches the presenter's activity and its current view;
         * onFailed reads view when the failure happens, not when the subscription starts.
         */
        Subscriber() {
            super(activity);
        }

        @Override
        protected void onFailed() {
            // A failure that arrives after detachView is dropped without a message.
            if (view != null) {
                view.requestError(activity.getString(R.string.net_request_failed));
            }
        }
    }
}
