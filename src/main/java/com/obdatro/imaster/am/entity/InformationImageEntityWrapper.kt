/*
 * Turns a list of file records into ImageViewInfo lists, filtered by parentCode: one method keeps
 * code 1 and the other keeps code 2. Each call builds a new list, and a null source list gives an
 * empty result.
 */
package com.obdatro.imaster.am.entity

import com.obdatro.imaster.am.widget.ImageViewInfo

import java.io.Serializable

data class InformationImageEntityWrapper(
    var list: List<InformationImageEntity>? = null
) : Serializable {

    /**
     * Copies each record's URL and descriptive fields onto a view info; records with any other
     * parentCode are skipped, and source order is kept.
     */
    fun buildCode1ImageList(): List<ImageViewInfo> {
        val imageInfo = ArrayList<ImageViewInfo>()
        list?.forEach {
            if (it.parentCode == 1) {
                imageInfo.add(ImageViewInfo(it.url).apply {
                    setDescribe(it.describe)
                    setFileFormat(it.fileFormat)
                    setFileType(it.fileType)
                    setFileName(it.fileName)
                    setMaterialExtend(it.materialExtend)
                    setParentDescribe(it.parentDescribe)
                })
            }
        }

        return imageInfo
    }

    /**
     * Same as above, but keeps only records whose parentCode is 2.
     */
    fun buildCode2ImageList(): List<ImageViewInfo> {
        val imageInfo = ArrayList<ImageViewInfo>()
        list?.forEach {
            if (it.parentCode == 2) {
                imageInfo.add(ImageViewInfo(it.url).apply {
                    setDescribe(it.describe)
                    setFileFormat(it.fileFormat)
                    setFileType(it.fileType)
                    setFileName(it.fileName)
                    setMaterialExtend(it.materialExtend)
                    setParentDescribe(it.parentDescribe)
                })
            }
        }

        return imageInfo
    }
}
