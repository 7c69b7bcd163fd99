/*
 * Checks StationUtil's translations between the server's numeric plant codes, the enum values and
 * the radio-button ids that pick them. It also checks the capacity and plant type derived from an
 * area, and the user's role in a plant decoded from a number. Round trips go through both tables,
 * so a mismatch in either one fails.
 */
package com.draradex.rrgf.util;

import static org.junit.Assert.assertEquals;

import com.draradex.rrgf.R;
import com.draradex.rrgf.constant.Type;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The server's plant codes, the radio buttons that pick them, and the user's role in a plant. */
@RunWith(RobolectricTestRunner.class)
public class StationCodesTest {

    @Test
    public void codesAndRadioButtonsMapBothWays() {
        // ALL is not in this list; its code, 9, is checked on its own below.
        for (Type.InstallationType type : new Type.InstallationType[]{Type.InstallationType.ALL_IN_DISTRIBUTED,
                Type.InstallationType.REMAIN_IN, Type.InstallationType.NO_IN, Type.InstallationType.STORAGE,
                Type.InstallationType.ALL_IN_GROUND}) {
            // Each type goes to its number, then to its radio-button id, then back to an enum;
            // equality proves the two tables agree.
            int button = StationUtil.parseInstalltionResByInstallation(type.toNum());
            assertEquals(type, StationUtil.parseInstallationByCheckedId(button));
        }
        assertEquals(Type.InstallationType.ALL, StationUtil.parseInstallation(9));

        // Station types are checked both as button id round trips and as numeric code round trips.
        for (Type.StationType type : new Type.StationType[]{Type.StationType.DOMESTIC, Type.StationType.COMMERCIAL,
                Type.StationType.INDUSTRIAL, Type.StationType.GROUND}) {
            assertEquals(type, StationUtil.parseStationTypeFromCheckId(StationUtil.parseStationResidByType(type)));
            assertEquals(type, StationUtil.parseStationType(type.toNum()));
        }

        // AverageCapital's code maps to rdBtn_32, rdBtn_31 maps back to FixedPaymentMortgage's
        // code, and the unknown code 7 shows "--".
        assertEquals(R.id.rdBtn_32, StationUtil.convertRepayToRes(Type.Repay.AverageCapital.toNum()));
        assertEquals(Type.Repay.FixedPaymentMortgage.toNum(), StationUtil.reverseRepayResToValue(R.id.rdBtn_31));
        assertEquals("--", StationUtil.parseRepay(7));
    }

    @Test
    public void areaGivesCapacityAndPlantType() {
        // An area of 15 gives a capacity of 1500, one hundred times the area.
        assertEquals(1500, StationUtil.caculateCapacity(15f));
        // 200 is the last DOMESTIC area and 201 already COMMERCIAL, so the bound is inclusive;
        // 20000 is GROUND.
        assertEquals(Type.StationType.DOMESTIC, StationUtil.parseStationTypeByArea(200f));
        assertEquals(Type.StationType.COMMERCIAL, StationUtil.parseStationTypeByArea(201f));
        assertEquals(Type.StationType.GROUND, StationUtil.parseStationTypeByArea(20000f));
    }

    @Test
    public void onlyOwnersAndAuthorisedUsersAreMoreThanGuests() {
        // Only codes 1 and 2 name a role above guest; other values are expected to fall to GUEST.
        assertEquals(Type.AccountRelationshipInPlant.OWNER, StationUtil.parseAccoutRelationshipInPlant(1));
        assertEquals(Type.AccountRelationshipInPlant.AUTHORIZED_USER, StationUtil.parseAccoutRelationshipInPlant(2));
        // StationMainActivity starts with -1 until the overview arrives
        assertEquals(Type.AccountRelationshipInPlant.GUEST, StationUtil.parseAccoutRelationshipInPlant(-1));
    }
}
