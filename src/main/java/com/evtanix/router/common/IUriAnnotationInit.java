package com.evtanix.router.common;

/** Generated route table: registers its routes with the handler. */
public interface IUriAnnotationInit {

    void init(UriAnnotationHandler handler);
}
