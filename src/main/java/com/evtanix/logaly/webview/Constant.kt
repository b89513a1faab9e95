package com.evtanix.logaly.webview

// webView 性能日志 Tag
const val TAG = "Logaly.Web"

// 单页面白屏率
const val WHITE_SCREEN_ERROR = "white_screen_error"
// 单页面请求Http错误率
const val HTTP_ERROR = "http_error"
// 单页面渲染进程崩溃次数
const val RENDER_PROCESS_GONE_ERROR = "render_process_error"
// 单页面HTTP SSL错误
const val HTTP_SSL_ERROR = "http_ssl_error"
// 其他原因导致的错误
const val OTHER_ERROR = "client_other_error"

// webView 数量过多
const val TOO_MUCH_INSTANCE = 0
// 内存不足
const val OUT_MEMORY = 1
// 构建的json数据异常
const val JSON_ERROR = 2
// 未知错误
const val UNKNOWN_ERROR = 3
