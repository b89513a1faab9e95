/*
 * Fills the ServiceLoader registry by calling the static init of 43 generated ServiceInit classes,
 * one after another. Each of those init methods makes one or more ServiceLoader.put calls. Each
 * put binds an interface class to a name string, an implementation class and a boolean flag. The
 * classes share no state of their own; the only thing that ties them together is what
 * ServiceLoader keeps.
 */
package com.evtanix.router.generated;

/**
 * Service And Router Init
 */
public class ServiceLoaderInit {
    /**
     * Takes no input and returns nothing, so its whole effect is the put calls made by the classes
     * it invokes. Calling it a second time runs every put again. What that does depends on how
     * ServiceLoader.put handles an interface and name it already holds.
     */
    public static void init() {
        // Calls run top to bottom. An exception thrown by any one ServiceInit stops all the calls
        // listed after it, so their bindings are never put.
        com.evtanix.router.generated.service.ServiceInit_ef1f4320754adbbc9197999b27f37789.init();
        com.evtanix.router.generated.service.ServiceInit_f97e77a7f0eeebf986a837bb12c148c4.init();
        com.evtanix.router.generated.service.ServiceInit_b589186cc9aede0fd09fe73144663755.init();
        com.evtanix.router.generated.service.ServiceInit_f402f37093ef03524e4bc5f4385c7062.init();
        com.evtanix.router.generated.service.ServiceInit_576832ee90637a07bbc18a6cca56bc99.init();
        // Puts IDataRepository under the name "service_switch".
        // ServiceInit_6bfa3a0432f13ffd1ce3664dd4782972, called further down, puts the same
        // interface under "service_rpc". The two entries differ only by name and implementation.
        com.evtanix.router.generated.service.ServiceInit_27dc3683292cc373f69996e0f224beec.init();
        com.evtanix.router.generated.service.ServiceInit_cb0214087b6ee4a7129a67e841e00176.init();
        com.evtanix.router.generated.service.ServiceInit_89463f38aa676b146ed131480ede5597.init();
        // Puts the generated UriAnnotationInit class into ServiceLoader under IUriAnnotationInit.
        // That class's init registers the show_protocol and hq_login activity routes.
        com.evtanix.router.generated.service.ServiceInit_2f35ef0032f8a753eefdd090376786e5.init();
        com.evtanix.router.generated.service.ServiceInit_79032824da1d728bec592ee737185ea5.init();
        com.evtanix.router.generated.service.ServiceInit_f0eacf7e12b58c4cc0bc6d1163982a9e.init();
        com.evtanix.router.generated.service.ServiceInit_dc83f9eeb7a426dd5e972f820cdb222a.init();
        com.evtanix.router.generated.service.ServiceInit_9eeff1f8ca898ba3bef90d3d19cf6f67.init();
        com.evtanix.router.generated.service.ServiceInit_336a211bcaacf6cd577fd03ded122f13.init();
        // Several classes called here, this one among them, add an IAppLike entry, each under its
        // own name string and mostly with the flag false.
        com.evtanix.router.generated.service.ServiceInit_efd0dbb4a05eccb003f7c3f98bcb530f.init();
        com.evtanix.router.generated.service.ServiceInit_1b98e24db6665acbdc3103a0c0d6141d.init();
        com.evtanix.router.generated.service.ServiceInit_dc9fd2328cd91b3b3366075b4f94385f.init();
        com.evtanix.router.generated.service.ServiceInit_1375e72de74fc8b16c73bb00b1e462e.init();
        com.evtanix.router.generated.service.ServiceInit_f23a0faf1c86eca9a20a10553faa42ee.init();
        com.evtanix.router.generated.service.ServiceInit_1783ae0f902192eff2f6074f7f7b9f4e.init();
        // Second IDataRepository binding, this one to DataRepositoryRPC under "service_rpc".
        com.evtanix.router.generated.service.ServiceInit_6bfa3a0432f13ffd1ce3664dd4782972.init();
        com.evtanix.router.generated.service.ServiceInit_ce5469c057052c98cb7a6ec9dfd3b550.init();
        com.evtanix.router.generated.service.ServiceInit_5ea579044ed999ec1cc74e0a826851f5.init();
        com.evtanix.router.generated.service.ServiceInit_c41445bc779615d21a5655daa00549c.init();
        com.evtanix.router.generated.service.ServiceInit_d033cce94156f144903ff8d36d140ba2.init();
        com.evtanix.router.generated.service.ServiceInit_7cfd07e574579fbd1b63a75ce6794624.init();
        com.evtanix.router.generated.service.ServiceInit_c00646ac699fc8b0d6d32671be64875c.init();
        com.evtanix.router.generated.service.ServiceInit_e55b9fc934312b2229b16aa0a87f97e1.init();
        com.evtanix.router.generated.service.ServiceInit_3b129e5197f77575cd31d0e0e01aa661.init();
        com.evtanix.router.generated.service.ServiceInit_4eb8e7e1e8312208e55965cc9e148238.init();
        com.evtanix.router.generated.service.ServiceInit_8c720fe34ecc236593e795747b63333d.init();
        com.evtanix.router.generated.service.ServiceInit_b04e873043ef876db9673feebd8a5d8d.init();
        com.evtanix.router.generated.service.ServiceInit_e93bfc8625228945601400add7a11c74.init();
        com.evtanix.router.generated.service.ServiceInit_568fe7ec95985e661f5d5c113c0dc816.init();
        com.evtanix.router.generated.service.ServiceInit_bc7baf6224a3b218d612bbffbccbe711.init();
        com.evtanix.router.generated.service.ServiceInit_d50cd49b8f52aa81a71df56e79131875.init();
        com.evtanix.router.generated.service.ServiceInit_eaa946d2314718210e06dc1d7c4fcccc.init();
        com.evtanix.router.generated.service.ServiceInit_c1a87ffb3940b34c30da2eb8e1e3f30c.init();
        com.evtanix.router.generated.service.ServiceInit_f22be066b34a352cbced5b41d8e05fd4.init();
        com.evtanix.router.generated.service.ServiceInit_87088f9f27df2eb59bb546f0ff274b3f.init();
        com.evtanix.router.generated.service.ServiceInit_135b2c72194732cde9dbf4dad3338650.init();
        com.evtanix.router.generated.service.ServiceInit_42b6c523a3961eea3902bdd7b2caf859.init();
        com.evtanix.router.generated.service.ServiceInit_a752f7bfeed1f650da3aef8340864ea4.init();
    }
}
