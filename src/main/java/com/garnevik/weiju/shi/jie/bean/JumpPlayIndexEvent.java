/*
 * Pairs an int index with a VideoDetailIndexBean, so a receiver gets both the position and the
 * video detail it belongs to in one object. Both can be replaced after construction through the
 * setters.
 */
package com.garnevik.weiju.shi.jie.bean;

import com.garnevik.weiju.shi.jie.bean.video.VideoDetailIndexBean;

import java.io.Serializable;

public class JumpPlayIndexEvent implements Serializable {

    private int index;
    private VideoDetailIndexBean videoDetailIndexBean;

    /**
     * Both values are stored as given. The index is not range-checked here, and a null bean is
     * accepted.
     */
    public JumpPlayIndexEvent(int index, VideoDetailIndexBean videoDetailIndexBean) {
        this.index = index;
        this.videoDetailIndexBean = videoDetailIndexBean;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public VideoDetailIndexBean getVideoDetailIndexBean() {
        return videoDetailIndexBean;
    }

    public void setVideoDetailIndexBean(VideoDetailIndexBean videoDetailIndexBean) {
        this.videoDetailIndexBean = videoDetailIndexBean;
    }
}
