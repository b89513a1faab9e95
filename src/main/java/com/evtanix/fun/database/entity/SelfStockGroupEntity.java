package com.evtanix.fun.database.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/***
 * 分组列表
 */
@Entity(tableName = "table_self_stock_group")
public class SelfStockGroupEntity {

    //记录id
    @PrimaryKey(autoGenerate = true)
    public long id;

    //分组id
    @ColumnInfo(name = "group_id")
    public String groupId;

    //分组名称
    @ColumnInfo(name = "group_name")
    public String groupName;

    //分组顺序
    @ColumnInfo(name = "group_sort")
    public int groupSort;

    //分组下的自选股列表
    @ColumnInfo(name = "stock_list")
    public String stockList;

    //历史版本
    @ColumnInfo(name = "version")
    public String version;

    //登录用户
    @ColumnInfo(name = "username")
    public String username;
    public SelfStockGroupEntity(){}

    @Ignore
    public SelfStockGroupEntity(long id,String groupId,String groupName,int groupSort,String stockList,String version,String username){
        this.id = id;
        this.groupId = groupId;
        this.groupName = groupName;
        this.groupSort = groupSort;
        this.stockList = stockList;
        this.version = version;
        this.username = username;
    }

    /**
     * id is left at 0, which Room's auto-generate treats as unset, so inserting this object gets a
     * new key.
     */
    @Ignore
    public SelfStockGroupEntity(String groupId,String groupName,int groupSort,String stockList,String version,String username){
        this.groupId = groupId;
        this.groupName = groupName;
        this.groupSort = groupSort;
        this.stockList = stockList;
        this.version = version;
        this.username = username;
    }
}
