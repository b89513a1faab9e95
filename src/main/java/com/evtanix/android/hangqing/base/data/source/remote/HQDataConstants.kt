/*
 * Holds compile-time integer constants, each named by its kind (pageId, frameId, dataId or plain
 * value) followed by its number. Because each name repeats its number, changing a value without
 * renaming leaves a misleading name. Since const val is inlined at each use, callers in other
 * modules keep the old number until they are rebuilt. Several numbers appear under more than one
 * name with First, Second or Third suffixes; these are equal and interchangeable.
 */
package com.evtanix.android.hangqing.base.data.source.remote

object HQDataConstants {
    /**
     * Equal to pageId1282First and pageId1282Second; all three hold 1282.
     */
    const val     pageId1282Third     = 1282
    const val     dataId34370     = 34370
    const val     pageId1543     = 1543
    const val     value2097152     = 2097152
    const val     pageId1534     = 1534
    const val     value25     = 25
    const val     pageId1305     = 1305
    const val     value31     = 31
    const val     pageId1213     = 1213
    const val     value24     = 24
    const val     value4     = 4
    const val     value30     = 30
    const val     dataId34561     = 34561
    /**
     * Same value as dataId34822First further down.
     */
    const val     dataId34822Second     = 34822
    const val     dataId34338     = 34338
    const val     dataId35351     = 35351
    const val     dataId36103     = 36103
    const val     dataId35352     = 35352
    const val     value55     = 55
    const val     value2597     = 2597
    const val     value59     = 59
    const val     value254     = 254
    const val     dataId34563     = 34563
    const val     dataId36065     = 36065
    const val     value8     = 8
    const val     dataId36066     = 36066
    const val     value9     = 9
    const val     value278     = 278
    /**
     * Same value as value10Second; value6First and value6Second likewise share 6.
     */
    const val     value10First     = 10
    const val     dataId34868     = 34868
    const val     value6First     = 6
    const val     dataId34869     = 34869
    const val     value6Second     = 6
    const val     dataId34393     = 34393
    const val     dataId34318     = 34318
    const val     value66     = 66
    const val     dataId34387     = 34387
    const val     value73     = 73
    const val     dataId34567     = 34567
    const val     dataId34564     = 34564
    const val     dataId34820     = 34820
    const val     dataId33284     = 33284
    const val     dataId34821     = 34821
    const val     dataId35279     = 35279
    const val     dataId34823     = 34823
    const val     dataId35284     = 35284
    const val     dataId33001     = 33001
    const val     dataId35286     = 35286
    const val     dataId34313     = 34313
    const val     value38     = 38
    const val     dataId34315     = 34315
    const val     value39     = 39
    const val     dataId34568     = 34568
    const val     value37     = 37
    /**
     * RemoteDataSource changes its behaviour only for frames 6001, 6002 and 9001. Any other frame
     * id takes the default builder and request type 65536.
     */
    const val     frameId2205     = 2205
    const val     dataId34818     = 34818
    const val     dataId36151     = 36151
    /**
     * RemoteDataSource compares against the literal 9001 rather than this constant when choosing
     * the alternate quote builder.
     */
    const val     frameId9001     = 9001
    const val     dataId34822First     = 34822
    const val     dataId36152     = 36152
    const val     frameId1101     = 1101
    const val     value48     = 48
    const val     value10Second     = 10
    /**
     * RemoteDataSource.isPushFrame treats this frame and frameId6002 as push frames, which are
     * requested with type 262144 instead of 65536.
     */
    const val     frameId6001     = 6001
    const val     dataId34325     = 34325
    const val     value130     = 130
    const val     frameId1002     = 1002
    const val     dataId34376     = 34376
    const val     dataId36015     = 36015
    const val     frameId1004     = 1004
    const val     value3252     = 3252
    const val     frameId1006     = 1006
    const val     dataId34377     = 34377
    const val     frameId1007     = 1007
    const val     dataId34848     = 34848
    const val     frameId6002     = 6002
    const val     dataId34849     = 34849
    /**
     * Page ids only reach RemoteDataSource as passed-through values; isPushFrame ignores them.
     */
    const val     pageId1362     = 1362
    const val     dataId34850     = 34850
    const val     pageId1349     = 1349
    const val     dataId34306     = 34306
    const val     pageId1348     = 1348
    const val     dataId34307     = 34307
    const val     pageId1358     = 1358
    const val     value19     = 19
    const val     pageId1338     = 1338
    const val     value13     = 13
    const val     pageId1299     = 1299
    const val     value49     = 49
    const val     pageId1283     = 1283
    const val     dataId34312     = 34312
    const val     pageId1282First     = 1282
    const val     dataId34386     = 34386
    const val     pageId1303     = 1303
    const val     dataId34311     = 34311
    const val     pageId1282Second     = 1282
    const val     dataId34314     = 34314
    const val     pageId1302     = 1302
    const val     dataId34819     = 34819
    const val     pageId1306     = 1306
    const val     dataId34304     = 34304
    const val     pageId1304     = 1304
    const val     dataId36165     = 36165
    const val     pageId1206     = 1206
    const val     dataId36049     = 36049
    const val     pageId1265     = 1265
    const val     dataId34305     = 34305
    const val     pageId1300     = 1300
    /**
     * Same number that the capital-flows handler reads through a literal for its netCapitalFlow
     * column.
     */
    const val     dataId34391     = 34391

}
