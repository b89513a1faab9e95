/*
 * Saved codes organised by group: a group can be read as an entity array, as a model list or as
 * observable LiveData, or one code can be looked up within a group.
 */
package com.evtanix.lib.database.db.dao;

import androidx.lifecycle.LiveData;

import com.evtanix.lib.database.db.entity.SelfCodeEntity;
import com.evtanix.lib.database.db.view.SelfCodeModel;

import java.util.List;

public interface SelfCodeDao extends AbsDao<SelfCodeEntity>{

    SelfCodeEntity[] queryEntitiesByGroup(String group);

    List<SelfCodeModel> queryModelsByGroup(String group);

    SelfCodeEntity findByCodeAndGroup(String code, String group);

    LiveData<List<SelfCodeModel>> observeModels(String group);

}
