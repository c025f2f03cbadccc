/*
 * Checks PileInfoHelper against three piles on two roads. A second insert of an already stored UID
 * leaves the count unchanged and takes the new latitude. A query by road and pile numbers keeps to
 * the given road, and a lookup that matches no pile gives latitude 0.
 */
package com.bravivo.zhanglu.greendao;

import static org.junit.Assert.assertEquals;

import com.amap.api.maps.model.LatLng;
import com.bravivo.zhanglu.AppContext;
import com.bravivo.zhanglu.greendao.helper.PileInfoHelper;
import com.bravivo.zhanglu.model.PileInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StorageHelperTest {

    /**
     * Longitude is the same for every pile, so only latitude shows which version of a pile was
     * kept.
     */
    private static PileInfo pile(String uid, String road, String no, float lat) {
        PileInfo p = new PileInfo();
        p.setPileUID(uid);
        p.setRoadUID(road);
        p.setPileNo(no);
        p.setLatitude(lat);
        p.setLongitude(121.4f);
        return p;
    }

    @Test
    public void pileQueriesKeepToTheirRoadAndReadMissingAsZero() {
        PileInfoHelper.insertPileInfoList(Arrays.asList(pile("a", "R1", "K1", 31.1f), pile("b", "R1", "K2", 31.2f),
                pile("c", "R2", "K1", 30.9f)));
        // Re-inserting UID "a" with 31.15 must still leave three rows, and the later latitude must
        // win.
        PileInfoHelper.insertPileInfoList(Arrays.asList(pile("a", "R1", "K1", 31.15f)));

        assertEquals(3, PileInfoHelper.queryPileInfoList().size());
        // R2 has only K1, so asking for K1 and K2 on R2 gives one pile, even though R1 has both
        // numbers.
        assertEquals(1, PileInfoHelper.queryPileByNOList("R2", Arrays.asList("K1", "K2")).size());
        assertEquals(31.15f, PileInfoHelper.queryPileLatLng(AppContext.getAppContext(), "R1", "K1").latitude, 1e-5);
        LatLng missing = PileInfoHelper.queryPileLatLng(AppContext.getAppContext(), "R2", "K9");
        assertEquals(0, missing.latitude, 0);
    }
}
