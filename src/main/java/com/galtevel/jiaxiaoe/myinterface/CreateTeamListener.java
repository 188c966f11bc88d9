/*
 * Callbacks for choosing a photo and confirming a name and slogan.
 */
package com.galtevel.jiaxiaoe.myinterface;

public interface CreateTeamListener {
    void checkPhotoListener();

    void enterListener(String name, String slogan);
}
