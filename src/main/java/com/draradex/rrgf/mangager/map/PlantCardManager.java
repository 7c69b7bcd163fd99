/*
 * Builds and refreshes the stack of plant summary cards on the station screen according to the
 * plant's installation type. managePlantCard parses the type from the overview data. If the type
 * matches the one already shown, it only refreshes the cards. Otherwise it empties the container,
 * fills a fixed seven-slot array with the cards that type needs and adds them in slot order.
 * updateCard then pushes the overview data to each card by its concrete type, so the array and
 * installationType are the state both methods share.
 */
package com.draradex.rrgf.mangager.map;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.draradex.commonutil.viewutil.SizeUtils;
import com.draradex.rrgf.activity.StationMainActivity;
import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.net.retbean.online.GetPlantOverviewRetBean;
import com.draradex.rrgf.util.StationUtil;
import com.draradex.rrgf.view.PlantBatteryCard;
import com.draradex.rrgf.view.PlantBatteryCardNoIn;
import com.draradex.rrgf.view.PlantConsumeEnergyCard;
import com.draradex.rrgf.view.PlantConsumeEnergyCardNoIn;
import com.draradex.rrgf.view.PlantEnergyFlowCard;
import com.draradex.rrgf.view.PlantIncomCardView;
import com.draradex.rrgf.view.PlantProductionCard;
import com.draradex.rrgf.view.PlantProductionCardNoIn;
import com.draradex.rrgf.view.PowerGridCard;
import com.draradex.rrgf.view.SelfConsumePercentCard;

/**
 * 根据电站模型管理电站卡片
 */
public class PlantCardManager {

    //当前的电站模型
    private Type.InstallationType installationType;

    /**
     * The slot index fixes display order: 0 energy flow, 1 production, 2 solar consumption, 3
     * grid, 4 battery or energy source, 5 self-use, 6 income; null slots are skipped.
     */
    private View[] mPlantCards = new View[7];

    private LinearLayout.LayoutParams mLayoutParams;
    StationMainActivity mPActivity;

    public PlantCardManager(StationMainActivity context) {
        mPActivity = context;
        // Full width and content height, with an 11 dp top margin converted to pixels; one
        // instance is shared by every card added.
        mLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mLayoutParams.setMargins(0, SizeUtils.dip2px(context, 11), 0, 0);
    }

    public void managePlantCard(ViewGroup mFlContainer, GetPlantOverviewRetBean data) {
        //1解析数据
        Type.InstallationType installationType = StationUtil.parseInstallation(data.getInstallation());
        //1.1如果并不改动模型，则执行一般更新刷新
        if (this.installationType != null && installationType == this.installationType) {
            // Reached only after a first build has set installationType and the parsed type is
            // unchanged; the existing cards just get the new data.
            updateCard(data);
            return;
        }

        // The type is recorded before the rebuild so that the next call with the same type takes
        // the refresh path.
        this.installationType = installationType;
        //2移除所有组件
        mFlContainer.removeAllViews();
        // Clears every slot so that cards of the previous type are dropped along with the removed
        // views.
        for (int i = 0; i < mPlantCards.length; i++) {
            mPlantCards[i] = null;
        }
        //3将其中不可抛弃的弄进来
        //生产卡片
        if (mPlantCards[1] == null) {
            // Every type gets a production card in slot 1; NO_IN uses its own variant.
            if (installationType != Type.InstallationType.NO_IN) {
                PlantProductionCard view = PlantProductionCard.build(mPActivity, PlantProductionCard.class);
                mPlantCards[1] = view;
            } else {
                PlantProductionCardNoIn view = PlantProductionCardNoIn.build(mPActivity, PlantProductionCardNoIn.class);
                mPlantCards[1] = view;
            }
        }

        // The parsed type must not be null here, since switching on a null enum throws
        // NullPointerException; a type with no case keeps only the production card.
        switch (this.installationType) {
            // Generation-only plants get production and income, in slots 1 and 6.
            case ALL_IN_DISTRIBUTED://纯发电
            case ALL_IN_GROUND:
                //生产收益卡片
                if (mPlantCards[6] == null) {
                    PlantIncomCardView view = PlantIncomCardView.build(mPActivity, PlantIncomCardView.class);
                    mPlantCards[6] = view;
                }
                break;
            // NO_IN fills slots 0, 1, 2 and 4 with the energy flow card and the NoIn consumption,
            // production and source variants.
            case NO_IN://无储能
                //能量流动
                if (mPlantCards[0] == null) {
                    PlantEnergyFlowCard view = PlantEnergyFlowCard.build(mPActivity, PlantEnergyFlowCard.class);
                    mPlantCards[0] = view;
                }
                //太阳能消耗
                if (mPlantCards[2] == null) {
                    PlantConsumeEnergyCardNoIn view = PlantConsumeEnergyCardNoIn.build(mPActivity, PlantConsumeEnergyCardNoIn.class);
                    mPlantCards[2] = view;
                }

                //能量来源
                if (mPlantCards[4] == null) {
                    PlantBatteryCardNoIn view = PlantBatteryCardNoIn.build(mPActivity, PlantBatteryCardNoIn.class);
                    mPlantCards[4] = view;
                }
                break;
            // REMAIN_IN fills every slot except 4, so it shows no battery card but does show
            // income.
            case REMAIN_IN:
                //能量流动
                if (mPlantCards[0] == null) {
                    PlantEnergyFlowCard view = PlantEnergyFlowCard.build(mPActivity, PlantEnergyFlowCard.class);
                    mPlantCards[0] = view;
                }
                //太阳能消耗
                if (mPlantCards[2] == null) {
                    PlantConsumeEnergyCard view = PlantConsumeEnergyCard.build(mPActivity, PlantConsumeEnergyCard.class);
                    mPlantCards[2] = view;
                }
                //电网卡片
                if (mPlantCards[3] == null) {
                    PowerGridCard view = PowerGridCard.build(mPActivity, PowerGridCard.class);
                    mPlantCards[3] = view;
                }
                //电站自用
                if (mPlantCards[5] == null) {
                    SelfConsumePercentCard view = SelfConsumePercentCard.build(mPActivity, SelfConsumePercentCard.class);
                    mPlantCards[5] = view;
                }

                //生产收益卡片
                if (mPlantCards[6] == null) {
                    PlantIncomCardView view = PlantIncomCardView.build(mPActivity, PlantIncomCardView.class);
                    mPlantCards[6] = view;
                }

                break;
            // STORAGE fills slots 0 to 5, with a battery card in slot 4, and leaves slot 6 empty,
            // so it shows no income card.
            case STORAGE:
                //能量流动
                if (mPlantCards[0] == null) {
                    PlantEnergyFlowCard view = PlantEnergyFlowCard.build(mPActivity, PlantEnergyFlowCard.class);
                    mPlantCards[0] = view;
                }
                //太阳能消耗
                if (mPlantCards[2] == null) {
                    PlantConsumeEnergyCard view = PlantConsumeEnergyCard.build(mPActivity, PlantConsumeEnergyCard.class);
                    mPlantCards[2] = view;
                }
                //电网卡片
                if (mPlantCards[3] == null) {
                    PowerGridCard view = PowerGridCard.build(mPActivity, PowerGridCard.class);
                    mPlantCards[3] = view;
                }
                //电池卡片
                if (mPlantCards[4] == null) {
                    PlantBatteryCard view = PlantBatteryCard.build(mPActivity, PlantBatteryCard.class);
                    mPlantCards[4] = view;
                }
                //电站自用
                if (mPlantCards[5] == null) {
                    SelfConsumePercentCard view = SelfConsumePercentCard.build(mPActivity, SelfConsumePercentCard.class);
                    mPlantCards[5] = view;
                }
                break;
        }
        // Adding in array order makes the slot index the on-screen order; for example, NO_IN shows
        // flow, production, consumption, then source.
        for (View card : mPlantCards) {
            if (card != null) {
                mFlContainer.addView(card, mLayoutParams);
            }
        }
        // New cards are filled at once with the same data that chose them.
        updateCard(data);
    }

    /**
     * 更新数据
     */
    public void updateCard(GetPlantOverviewRetBean data) {
        // Each card is matched against the listed classes, so a card is refreshed only if it is an
        // instance of one of them; null slots match none.
        for (View card : mPlantCards) {
            if (card instanceof PlantEnergyFlowCard) {
                ((PlantEnergyFlowCard) card).updateDate(data);
            }
            if (card instanceof PowerGridCard) {
                ((PowerGridCard) card).updateDate(data);
            }
            if (card instanceof PlantConsumeEnergyCard) {
                ((PlantConsumeEnergyCard) card).updateDate(data);
            }
            if (card instanceof PlantProductionCard) {
                ((PlantProductionCard) card).updateDate(data);
            }
            if (card instanceof PlantBatteryCard) {
                ((PlantBatteryCard) card).updateDate(data);
            }
            if (card instanceof SelfConsumePercentCard) {
                ((SelfConsumePercentCard) card).updateDate(data);
            }

            // The income card takes updateUI instead of updateDate, and it gets nothing while the
            // current type is STORAGE.
            if (card instanceof PlantIncomCardView) {
                //如果是存储电站则不送给他
                if (installationType != Type.InstallationType.STORAGE) {
                    ((PlantIncomCardView) card).updateUI(data);
                }
            }
        }
    }
}
