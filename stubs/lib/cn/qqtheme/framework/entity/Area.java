// Stand-in for AndroidPicker's entities (cn.qqtheme.framework.entity), written from this app's callers.
package cn.qqtheme.framework.entity;

/**
 * A region with an id and a name; Gson fills the fields from a region JSON file.
 */
public abstract class Area {
    private String areaId;
    private String areaName;

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    @Override
    public String toString() {
        return areaName;
    }
}
