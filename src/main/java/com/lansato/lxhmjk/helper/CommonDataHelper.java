package com.lansato.lxhmjk.helper;

import com.lansato.lxhmjk.entity.AdvertConfEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The ad slots of the last ad config, looked up by slot type.
 */
public class CommonDataHelper {

    private static final CommonDataHelper instance = new CommonDataHelper();

    private List<AdvertConfEntity> advertConfEntities = new ArrayList<>();

    public static CommonDataHelper getInstance() {
        return instance;
    }

    public void setAdvertConfEntities(List<AdvertConfEntity> advertConfEntities) {
        this.advertConfEntities = advertConfEntities;
    }

    /**
     * The slot of this type, or null when the config has none.
     */
    public AdvertConfEntity getAdvertConfEntity(int type) {
        for (AdvertConfEntity entity : advertConfEntities) {
            if (entity.getType() == type) {
                return entity;
            }
        }
        return null;
    }
}
