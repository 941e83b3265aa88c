// Stand-in for AndroidPicker's entities (cn.qqtheme.framework.entity), written from this app's callers.
package cn.qqtheme.framework.entity;

public class County extends Area {
}
