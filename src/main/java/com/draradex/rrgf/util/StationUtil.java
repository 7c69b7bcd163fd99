package com.draradex.rrgf.util;

import com.draradex.rrgf.R;
import com.draradex.rrgf.base.MyApplication;
import com.draradex.rrgf.constant.Type;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Plant codes of the server (type, grid connection, repayment, company type, the user's role) to
 * the app's types and texts, the radio buttons that pick them, and plant sums.
 */
public class StationUtil {

    /** Capacity built per square metre of roof or ground, in W. */
    private static final int WATTS_PER_SQUARE_METRE = 100;

    // ---- the user's role in a plant (owner_type) ----

    /** 1 owner, 2 authorised user, anything else a guest. */
    public static Type.AccountRelationshipInPlant parseAccoutRelationshipInPlant(int ownerType) {
        switch (ownerType) {
            case 1:
                return Type.AccountRelationshipInPlant.OWNER;
            case 2:
                return Type.AccountRelationshipInPlant.AUTHORIZED_USER;
            default:
                return Type.AccountRelationshipInPlant.GUEST;
        }
    }

    // ---- grid connection (installation) ----

    /** The type whose number is code; ALL for an unknown code. */
    public static Type.InstallationType parseInstallation(int code) {
        for (Type.InstallationType type : Type.InstallationType.values()) {
            if (type.toNum() == code) {
                return type;
            }
        }
        return Type.InstallationType.ALL;
    }

    public static String parseInstallationStr(Type.InstallationType type) {
        int res;
        switch (type) {
            case ALL_IN_DISTRIBUTED:
                res = R.string.stationutil_installation_1;
                break;
            case REMAIN_IN:
                res = R.string.stationutil_installation_2;
                break;
            case NO_IN:
                res = R.string.stationutil_installation_3;
                break;
            case STORAGE:
                res = R.string.stationutil_installation_4;
                break;
            case ALL_IN_GROUND:
                res = R.string.stationutil_installation_5;
                break;
            default:
                res = R.string.stationutil_all;
                break;
        }
        return str(res);
    }

    /** The type that the checked radio button of the grid connection group stands for. */
    public static Type.InstallationType parseInstallationByCheckedId(int checkedId) {
        if (checkedId == R.id.rdBtn_21) {
            return Type.InstallationType.ALL_IN_DISTRIBUTED;
        } else if (checkedId == R.id.rdBtn_22) {
            return Type.InstallationType.REMAIN_IN;
        } else if (checkedId == R.id.rdBtn_23) {
            return Type.InstallationType.NO_IN;
        } else if (checkedId == R.id.rdBtn_24) {
            return Type.InstallationType.STORAGE;
        } else if (checkedId == R.id.rdBtn_25) {
            return Type.InstallationType.ALL_IN_GROUND;
        }
        return Type.InstallationType.ALL;
    }

    /** The radio button of the grid connection group for an installation code. */
    public static int parseInstalltionResByInstallation(int installation) {
        switch (parseInstallation(installation)) {
            case REMAIN_IN:
                return R.id.rdBtn_22;
            case NO_IN:
                return R.id.rdBtn_23;
            case STORAGE:
                return R.id.rdBtn_24;
            case ALL_IN_GROUND:
                return R.id.rdBtn_25;
            case ALL_IN_DISTRIBUTED:
            default:
                return R.id.rdBtn_21;
        }
    }

    // ---- plant type ----

    /** The type whose number is code; ALL for an unknown code. */
    public static Type.StationType parseStationType(int code) {
        for (Type.StationType type : Type.StationType.values()) {
            if (type.toNum() == code) {
                return type;
            }
        }
        return Type.StationType.ALL;
    }

    public static String parseStationTypeStr(Type.StationType type) {
        int res;
        switch (type) {
            case DOMESTIC:
                res = R.string.stationutil_type_2;
                break;
            case COMMERCIAL:
                res = R.string.stationutil_type_3;
                break;
            case INDUSTRIAL:
                res = R.string.stationutil_type_4;
                break;
            case GROUND:
                res = R.string.stationutil_type_1;
                break;
            default:
                res = R.string.stationutil_all;
                break;
        }
        return str(res);
    }

    /** The type that the checked radio button of the plant type group stands for. */
    public static Type.StationType parseStationTypeFromCheckId(int checkedId) {
        if (checkedId == R.id.rdBtn_1) {
            return Type.StationType.DOMESTIC;
        } else if (checkedId == R.id.rdBtn_2) {
            return Type.StationType.COMMERCIAL;
        } else if (checkedId == R.id.rdBtn_3) {
            return Type.StationType.INDUSTRIAL;
        } else if (checkedId == R.id.rdBtn_4) {
            return Type.StationType.GROUND;
        }
        return Type.StationType.ALL;
    }

    /** The radio button of the plant type group for a type. */
    public static int parseStationResidByType(Type.StationType type) {
        switch (type) {
            case COMMERCIAL:
                return R.id.rdBtn_2;
            case INDUSTRIAL:
                return R.id.rdBtn_3;
            case GROUND:
                return R.id.rdBtn_4;
            case DOMESTIC:
            default:
                return R.id.rdBtn_1;
        }
    }

    /** The icon of a plant type. */
    public static int parsePlantTypeResId(Type.StationType type) {
        switch (type) {
            case COMMERCIAL:
                return R.drawable.ic_plant_type_commercial;
            case INDUSTRIAL:
                return R.drawable.ic_plant_type_industrial;
            case GROUND:
                return R.drawable.ic_plant_type_ground;
            case DOMESTIC:
            default:
                return R.drawable.ic_plant_type_domestic;
        }
    }

    /**
     * The plant type that fits an area (m²), by the capacity it holds: up to 20 kW domestic, up to
     * 500 kW commercial, up to 1.5 MW industrial, above that ground.
     */
    public static Type.StationType parseStationTypeByArea(float area) {
        int capacity = caculateCapacity(area);
        if (capacity <= 20000) {
            return Type.StationType.DOMESTIC;
        } else if (capacity <= 500000) {
            return Type.StationType.COMMERCIAL;
        } else if (capacity <= 1500000) {
            return Type.StationType.INDUSTRIAL;
        }
        return Type.StationType.GROUND;
    }

    // ---- loan repayment ----

    public static String parseRepay(int repay) {
        if (repay == Type.Repay.AverageCapital.toNum()) {
            return str(R.string.stationutil_repay_1);
        } else if (repay == Type.Repay.FixedPaymentMortgage.toNum()) {
            return str(R.string.stationutil_repay_2);
        }
        return "--";
    }

    /** The radio button of the repayment group for a repayment code. */
    public static int convertRepayToRes(int repay) {
        return repay == Type.Repay.AverageCapital.toNum() ? R.id.rdBtn_32 : R.id.rdBtn_31;
    }

    /** The repayment code of the checked radio button of the repayment group. */
    public static int reverseRepayResToValue(int checkedId) {
        return checkedId == R.id.rdBtn_32 ? Type.Repay.AverageCapital.toNum() : Type.Repay.FixedPaymentMortgage.toNum();
    }

    // ---- companies ----

    public static String parseCompanyType(int code) {
        for (Type.CompanyType type : Type.CompanyType.values()) {
            if (type.valueOf() == code) {
                switch (type) {
                    case PRODUCER:
                        return str(R.string.stationutil_company_1);
                    case DISTRIBUTOR:
                        return str(R.string.stationutil_company_2);
                    case INSTALLER:
                        return str(R.string.stationutil_company_3);
                    case OPERATOR:
                    default:
                        return str(R.string.stationutil_company_4);
                }
            }
        }
        return "--";
    }

    // ---- sums ----

    /** The capacity (W) that an area (m²) holds. */
    public static int caculateCapacity(float area) {
        return (int) (area * WATTS_PER_SQUARE_METRE);
    }

    /**
     * Current power over capacity (both in W), as a fraction with two decimals ("0.45"); "--" when
     * either is missing or the capacity is 0.
     */
    public static String caculateEfficiency(String power, String capacity) {
        try {
            BigDecimal c = new BigDecimal(capacity);
            if (c.signum() == 0) {
                return "--";
            }
            return new BigDecimal(power).divide(c, 2, RoundingMode.HALF_UP).toPlainString();
        } catch (RuntimeException e) {
            return "--";
        }
    }

    /**
     * The panels' facing for an azimuth in degrees (0 due south, negative towards east, positive
     * towards west), e.g. -30 gives "South-east 30°".
     */
    public static String calculateOrient(double azimuth) {
        if (azimuth == 0) {
            return str(R.string.stationutil_orient_south);
        }
        String side = str(azimuth < 0 ? R.string.stationutil_orient_east : R.string.stationutil_orient_west);
        return side + " " + BigDecimal.valueOf(Math.abs(azimuth)).stripTrailingZeros().toPlainString() + "°";
    }

    private static String str(int res) {
        return MyApplication.getAppContext().getString(res);
    }
}
