/*
 * Puts the generated UriAnnotationInit class into ServiceLoader under IUriAnnotationInit, with the
 * flag false. That class's init adds the show_protocol and hq_login routes.
 */
package com.evtanix.router.generated.service;

import com.evtanix.router.service.ServiceLoader;

public class ServiceInit_2f35ef0032f8a753eefdd090376786e5 {
    public static void init() {
        ServiceLoader.put(com.evtanix.router.common.IUriAnnotationInit.class, "com.evtanix.router.generated.UriAnnotationInit_6dae12970160c4c0ae4a3b0e35fef757",com.evtanix.router.generated.UriAnnotationInit_6dae12970160c4c0ae4a3b0e35fef757.class,false);
    }
}
