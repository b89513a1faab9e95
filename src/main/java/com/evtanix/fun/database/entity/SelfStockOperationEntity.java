/*
 * Room entity for one operation record in table_self_stock_operation, written and read by
 * SelfStockOperationDao_Impl, whose deletes match on _id or username.
 */
package com.evtanix.fun.database.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/***
 * 自选股分组操作记录
 */
@Entity(tableName = "table_self_stock_operation")
public class SelfStockOperationEntity {

    //操作记录id
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    public long id;

    //登录用户
    @ColumnInfo(name = "username")
    public String username ;

    //操作类型
    @ColumnInfo(name = "type")
    public int type;

    //操作内容
    @ColumnInfo(name = "operationContent")
    public String operationContent;
    /**
     * The DAO creates rows through this constructor, then sets the public fields.
     */
    public SelfStockOperationEntity(){}

    @Ignore
    public SelfStockOperationEntity(long id,String username, int type,String operationContent){
        this.id = id;
        this.username = username;
        this.type = type;
        this.operationContent = operationContent;
    }
}
