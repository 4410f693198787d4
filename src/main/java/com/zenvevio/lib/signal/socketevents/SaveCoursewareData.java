/*
 * Keeps one process-wide JSON array of courseware entries, each entry itself an array, and answers
 * whether an id belongs to an entry of the zml kind. Entries are appended one by one or replaced
 * wholesale, and clear empties the list without setting it to null.
 */
package com.zenvevio.lib.signal.socketevents;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 缓存本堂课件的数据
 */
public class SaveCoursewareData {

    /**
     * volatile lets the double-checked creation in getInstance hand a fully built object to other
     * threads.
     */
    private volatile static SaveCoursewareData instance;
    private JSONArray coursewareArray;

    public static SaveCoursewareData getInstance(){
        if (instance==null){
            synchronized (SaveCoursewareData.class){
                if (instance==null){
                    instance=new SaveCoursewareData();
                }
            }
        }
        return instance;
    }

    public JSONArray getCoursewareArray() {
        return coursewareArray;
    }

    public void setCoursewareArray(JSONArray coursewareArray) {
        this.coursewareArray = coursewareArray;
    }

    public void addCourseware(Object o) {
        if (coursewareArray == null) {
            coursewareArray = new JSONArray(){};
        }
        coursewareArray.put(o);
    }

    /**
     * 校验当前课件是否是zml课件
     */
    public boolean checkZml(String id){
        boolean isZml=false;
        if (coursewareArray!=null) {
            for (int i = 0; i < coursewareArray.length(); i++) {
                try {
                    // Each entry must be an array with the id at index 0 and the kind at index 6.
                    // A shorter array throws JSONException and is skipped, while a non-array entry
                    // throws ClassCastException, which is not caught here.
                    JSONArray itemArray = (JSONArray) coursewareArray.get(i);
                    // A null id throws NullPointerException once any entry exists. A match sets
                    // the flag, but the loop keeps scanning the remaining entries.
                    if (id.equals(itemArray.getString(0))) {
                        if ("zml".equals(itemArray.getString(6))){
                            isZml=true;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return isZml;
    }

    public void clear(){
        coursewareArray = new JSONArray(){};
    }

}
