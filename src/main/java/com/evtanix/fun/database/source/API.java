/*
 * Holds the stock search URL templates, each taking the search pattern through %s.
 */
package com.evtanix.fun.database.source;

/**
 * 网络API结构声明文件
 */
public interface API {
  String SEARCH_URL = "http://stocks.example:9530/stocks?pattern=%s";
  String SEARCH_URL_FIELD5 = "http://stocks.example:9530/stocks?pattern=%s&field=5";
}
