/*
 * Holds the ordered list of step ids that a flow goes through. The constructor fills it with
 * upload, living verify, prepare and record, which are 1, 2, 4 and 5, and leaves out
 * DIGITAL_VERIFY (3). getModules returns that same list object, and setModules replaces it.
 */
package com.evsavel.aiselfrecordsdk.component;

import java.util.ArrayList;
import java.util.List;

/***
 * 流程模块列表，默认不含数字认证
 */
public class ComponentModuleManage {
    //上传身份证
    public int UPLOAD_ID_CARD = 1;
    //活体验证
    public int LIVING_VERIFY = 2;
    //数字认证
    public int DIGITAL_VERIFY = 3;
    //准备录制
    public int PREPARE_RECORD = 4;
    //录制中
    public int RECORD_VERIFY = 5;

    private List<Integer> modules = new ArrayList<>();

    public ComponentModuleManage(){

        modules.add(UPLOAD_ID_CARD);
        modules.add(LIVING_VERIFY);
        modules.add(PREPARE_RECORD);
        modules.add(RECORD_VERIFY);
    }

    public List<Integer> getModules() {
        return modules;
    }

    public void setModules(List<Integer> modules) {
        this.modules = modules;
    }
}
