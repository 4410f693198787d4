package com.zenvevio.course.am.afterwork.bean;

import java.util.ArrayList;

/**
 * One knowledge point of a subject's practice list (SubjectSummaryBean): tapping it starts practice on it.
 */
public class KnowledgeInfoBean {
    private String id;
    private String name;
    private String type;
    private ArrayList<String> knowledgeIds;
    /** Practice stage reached on this point, e.g. "基础". */
    private String difficultyName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ArrayList<String> getKnowledgeIds() {
        return knowledgeIds;
    }

    public void setKnowledgeIds(ArrayList<String> knowledgeIds) {
        this.knowledgeIds = knowledgeIds;
    }

    public String getDifficultyName() {
        return difficultyName;
    }

    public void setDifficultyName(String difficultyName) {
        this.difficultyName = difficultyName;
    }
}
