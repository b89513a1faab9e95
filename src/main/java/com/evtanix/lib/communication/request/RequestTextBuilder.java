package com.evtanix.lib.communication.request;

import android.util.SparseIntArray;

import java.util.Collection;
import java.util.List;

/**
 * Writes the text of a page request: CRLF-separated key=value lines. A request is the frame
 * header, the list of instance ids it carries, optional header lines, then the page list and one
 * section per page (reqPage, instanceid and the page's own request text).
 */
public final class RequestTextBuilder {

    public static final String CRLF = "\r\n";

    private RequestTextBuilder() {
    }

    public static void appendFrameHeader(StringBuffer sb, int frameId) {
        sb.append("frameid=").append(frameId).append(CRLF);
    }

    /** The default managers keep the frame id as their biz type. */
    public static void appendBizType(StringBuffer sb, int bizType) {
        appendFrameHeader(sb, bizType);
    }

    /** Header lines, when there are any, ended by a line break when withCrlf is set. */
    public static void appendRequestHeader(StringBuffer sb, String header, boolean withCrlf, int frameId) {
        if (header == null || header.length() == 0) {
            return;
        }
        sb.append(header);
        if (withCrlf && !header.endsWith(CRLF)) {
            sb.append(CRLF);
        }
    }

    /** The ids line followed by the header lines. */
    public static void appendRequestIds(StringBuffer sb, String header, boolean withCrlf, int frameId, Collection<Integer> ids) {
        if (ids != null && !ids.isEmpty()) {
            sb.append("ids=");
            boolean first = true;
            for (Integer id : ids) {
                if (id == null) {
                    continue;
                }
                if (!first) {
                    sb.append(',');
                }
                sb.append(id);
                first = false;
            }
            sb.append(CRLF);
        }
        appendRequestHeader(sb, header, withCrlf, frameId);
    }

    public static void appendIdList(StringBuffer sb, int[] ids, boolean withHeader, int frameId) {
        if (ids == null || ids.length == 0) {
            return;
        }
        sb.append("ids=");
        for (int i = 0; i < ids.length; i++) {
            if (i > 0) {
                sb.append(',');
            }
            sb.append(ids[i]);
        }
        sb.append(CRLF);
        if (withHeader) {
            appendRequestHeader(sb, RequestManager.requestHeader, true, frameId);
        }
    }

    /** An empty page list; no page is requested. */
    public static int appendEmptyPage(StringBuffer sb) {
        sb.append("pageList=").append(CRLF);
        return 0;
    }

    /** A page list with one page and its section. */
    public static void appendPage(StringBuffer sb, int pageId, int instanceId, String request) {
        sb.append("pageList=").append(pageId).append(CRLF);
        appendPageSection(sb, pageId, instanceId, request);
    }

    /** The page list of all structs and one section each; fills instance id -> page id. */
    public static int appendPages(StringBuffer sb, List<RequestManager.RequestStruct> structs, SparseIntArray index) {
        return collectPageIds(sb, structs, index);
    }

    /** The ids of all structs, then the header lines when withHeader is set. */
    public static void appendStructs(StringBuffer sb, List<RequestManager.RequestStruct> structs, boolean withHeader, int frameId) {
        appendStructsExcluding(sb, structs, withHeader, frameId, null);
    }

    /** Like appendStructs, leaving out the ids in excluded. */
    public static void appendStructsExcluding(StringBuffer sb, List<RequestManager.RequestStruct> structs, boolean withHeader,
                                              int frameId, Collection<Integer> excluded) {
        java.util.ArrayList<Integer> ids = new java.util.ArrayList<>();
        if (structs != null) {
            for (RequestManager.RequestStruct s : structs) {
                if (s == null || (excluded != null && excluded.contains(s.instanceId)) || ids.contains(s.instanceId)) {
                    continue;
                }
                ids.add(s.instanceId);
            }
        }
        appendRequestIds(sb, withHeader ? RequestManager.requestHeader : null, withHeader, frameId, ids);
    }

    /** Writes the page list and sections of the structs, fills instance id -> page id, returns the count. */
    public static int collectPageIds(StringBuffer sb, List<RequestManager.RequestStruct> structs, SparseIntArray pageIds) {
        sb.append("pageList=");
        int count = 0;
        if (structs != null) {
            for (RequestManager.RequestStruct s : structs) {
                if (s == null) {
                    continue;
                }
                if (count > 0) {
                    sb.append(',');
                }
                sb.append(s.pageId);
                count++;
            }
        }
        sb.append(CRLF);
        if (structs != null) {
            for (RequestManager.RequestStruct s : structs) {
                if (s == null) {
                    continue;
                }
                appendPageSection(sb, s.pageId, s.instanceId, s.requestText);
                if (pageIds != null) {
                    pageIds.put(s.instanceId, s.pageId);
                }
            }
        }
        return count;
    }

    private static void appendPageSection(StringBuffer sb, int pageId, int instanceId, String request) {
        sb.append("reqPage=").append(pageId).append(CRLF);
        sb.append("instanceid=").append(instanceId).append(CRLF);
        if (request != null && request.length() > 0) {
            sb.append(request);
            if (!request.endsWith(CRLF)) {
                sb.append(CRLF);
            }
        }
    }
}
