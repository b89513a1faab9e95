/*
 * Defines the self-stock group status codes as an annotation-checked Int: -1 and -2 are client
 * states, 0 is success, and 9002 to 9028 are server error codes. getMessage turns a code into a
 * Chinese message for the user. getStatusCodes lists the server codes that have a message. Callers
 * can check a code against that list before calling getMessage, because any code the `when` does
 * not name gives an empty string.
 */
package com.evtanix.android.component.hq.selfstock.status

import androidx.annotation.IntDef

/**
 * 所有的错误码都是唯一的
 */
@IntDef(
    StatusType.UNKNOWN,
    StatusType.REQUESTING,
    StatusType.SUCCESS,
    StatusType.GROUP_VERSION_MISMATCH,
    StatusType.GROUP_STOCK_VERSION_MISMATCH,
    StatusType.GROUP_NOT_EXIST,
    StatusType.DEFAULT_GROUP_DELETE_FORBIDDEN,
    StatusType.GROUP_STOCK_EXISTS,
    StatusType.UPLOAD_ID_MISMATCH,
    StatusType.GROUP_ID_DUPLICATE,
    StatusType.UPLOAD_SUCCESS_VERSION_MISMATCH,
    StatusType.DELETE_SUCCESS_MAJOR_MISMATCH,
    StatusType.GROUP_NAME_INVALID,
    StatusType.RENAME_SUCCESS_MAJOR_MISMATCH,
    StatusType.DEFAULT_GROUP_NAME_LOCKED
)
@Retention(AnnotationRetention.RUNTIME)
annotation class StatusType {

    companion object {

        /**
         * The negative values and zero are left out of STATUS_CODES, so they never match in a
         * getStatusCodes lookup.
         */
        const val UNKNOWN = -1  // 未知

        const val REQUESTING = -2  // 正在请求...

        const val SUCCESS = 0 // 请求成功

        /**
         * 错误码 9002: 分组版本号不一致
         */
        const val GROUP_VERSION_MISMATCH = 9002

        /**
         * 错误码 9003 分组股票版本号不一致
         */
        const val GROUP_STOCK_VERSION_MISMATCH = 9003

        /**
         * 错误码 9004 分组不存在
         */
        const val GROUP_NOT_EXIST = 9004

        /**
         * 错误码 9015: 默认分组不允许删除
         */
        const val DEFAULT_GROUP_DELETE_FORBIDDEN = 9015

        /**
         * 错误码 9016: 分组内股票已经存在
         */
        const val GROUP_STOCK_EXISTS = 9016

        /**
         * 错误码 9019: 分组超过上限
         */
        const val GROUP_OVER_LIMIT = 9019

        /**
         * 错误码 9020: 上传的分组时使用的id 与服务端的id 不一致
         */
        const val UPLOAD_ID_MISMATCH = 9020

        /**
         * 错误码 9021: 分组 id 重复
         */
        const val GROUP_ID_DUPLICATE = 9021

        /**
         * 错误码 9023: 上传成功但是分组内股票版本不一致
         */
        const val UPLOAD_SUCCESS_VERSION_MISMATCH = 9023

        /**
         * 错误码 9024: 成功删除分组，分组大版本不一致
         */
        const val DELETE_SUCCESS_MAJOR_MISMATCH = 9024

        /**
         * 错误码 9025: 分组名字非法
         */
        const val GROUP_NAME_INVALID = 9025

        /**
         * 错误码 9026: 修改分组名称成功，分组大版本号不一致
         */
        const val RENAME_SUCCESS_MAJOR_MISMATCH = 9026

        /**
         * 错误码 9027: 默认分组名不允许修改
         */
        const val DEFAULT_GROUP_NAME_LOCKED = 9027

        /**
         * 错误码 9028: 分组股票已达上限
         */
        const val GROUP_STOCK_LIMIT_REACHED = 9028

        /**
         * Matches the exact value. UNKNOWN, or an unlisted code such as 9001, falls to else and
         * returns "", so callers must treat an empty string as no message. For example, 9024
         * returns the text for a delete that succeeded while the major version differs.
         */
        fun getMessage(@StatusType type: Int): String {
            return when (type) {
                REQUESTING -> {
                    "正在请求..."
                }
                SUCCESS -> {
                    "请求成功"
                }
                DEFAULT_GROUP_DELETE_FORBIDDEN -> "默认分组不允许删除"
                GROUP_STOCK_EXISTS -> "分组股票已存在"
                GROUP_VERSION_MISMATCH -> "分组版本号不一致"
                GROUP_STOCK_VERSION_MISMATCH -> "分组股票版本号不一致"
                GROUP_NOT_EXIST -> "分组不存在"
                GROUP_OVER_LIMIT -> "分组超过上限"
                UPLOAD_ID_MISMATCH -> "分组上传ID 与原有 ID 不一致"
                GROUP_ID_DUPLICATE -> "分组 id 重复"
                // Codes 9023, 9024 and 9026 report an operation that succeeded while a version
                // differs, so a nonzero code here does not by itself mean failure.
                UPLOAD_SUCCESS_VERSION_MISMATCH -> "上传成功，分组股版本不一致"
                DELETE_SUCCESS_MAJOR_MISMATCH -> "删除分组成功，分组大版本不一致"
                RENAME_SUCCESS_MAJOR_MISMATCH -> "修改分组名称成功，分组大版本号不一致"
                DEFAULT_GROUP_NAME_LOCKED -> "默认分组名不允许修改"
                GROUP_STOCK_LIMIT_REACHED -> "分组股票已达上限"
                GROUP_NAME_INVALID -> "分组名称非法"
                else -> ""
            }
        }

        /**
         * 已适配 StatusType 描述的错误码集合
         */
        private val STATUS_CODES: List<Int> = listOf(
            GROUP_VERSION_MISMATCH,
            GROUP_STOCK_VERSION_MISMATCH,
            GROUP_NOT_EXIST,
            DEFAULT_GROUP_DELETE_FORBIDDEN,
            GROUP_STOCK_EXISTS,
            GROUP_OVER_LIMIT,
            UPLOAD_ID_MISMATCH,
            GROUP_ID_DUPLICATE,
            UPLOAD_SUCCESS_VERSION_MISMATCH,
            DELETE_SUCCESS_MAJOR_MISMATCH,
            GROUP_NAME_INVALID,
            RENAME_SUCCESS_MAJOR_MISMATCH,
            DEFAULT_GROUP_NAME_LOCKED,
            GROUP_STOCK_LIMIT_REACHED
        )

        /**
         * 获取 StatusType 已适配的 code 值
         */
        fun getStatusCodes(): List<Int> {
            // Returns the shared read-only list. It holds the fourteen server codes that
            // getMessage describes and none of UNKNOWN, REQUESTING or SUCCESS.
            return STATUS_CODES
        }
    }
}
