/*
 * Checks that NetCache.save keeps a String exactly as given, while other objects are stored as
 * JSON that fastjson can parse back into the same model. It also checks that an unsaved key loads
 * as null.
 */
package com.briberel.comm.util;


import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.model.BuildingModel;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.model.BuildingPagerModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class NetCacheTest {

    @Test
    public void keepsTextAsGivenAndObjectsAsJson() {
        String splash = "{\"lastUpdateTime\":\"2024-05-01 08:00:00\",\"pics\":[]}";
        NetCache.save("dict_splash_pic", splash);
        assertEquals(splash, NetCache.load("dict_splash_pic"));

        BuildingModel building = new BuildingModel();
        building.setBuildingInfoName("3栋");
        BuildingPagerModel page = new BuildingPagerModel();
        page.setTotalCount(1);
        page.setData(Collections.singletonList(building));
        // The key mixes Chinese text and digits, so keys are not limited to ASCII names.
        NetCache.save("3栋120admin", page);
        BuildingPagerModel cached = JSONObject.parseObject(NetCache.load("3栋120admin"), BuildingPagerModel.class);
        assertEquals(1, cached.getTotalCount());
        assertEquals("3栋", cached.getData().get(0).getBuildingInfoName());

        assertNull(NetCache.load("4栋120admin"));
    }
}
