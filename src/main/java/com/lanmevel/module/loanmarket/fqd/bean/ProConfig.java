package com.lanmevel.module.loanmarket.fqd.bean;

import java.util.List;

/**
 * The loan tab's configuration: top banners, the entry grid (lexicons), the help-loan entry shown
 * when the list is empty and the bslend banner.
 */
public class ProConfig {
    private List<ProductMsgDetail> adveMsgAssembleBOList;
    private List<LexiconBOListBean> lexiconBOList;
    private BslendBOBean bslendBO;
    private HelpLoanConfigBOBean helpLoanConfigBO;

    public List<ProductMsgDetail> getAdveMsgAssembleBOList() {
        return adveMsgAssembleBOList;
    }

    public void setAdveMsgAssembleBOList(List<ProductMsgDetail> adveMsgAssembleBOList) {
        this.adveMsgAssembleBOList = adveMsgAssembleBOList;
    }

    public List<LexiconBOListBean> getLexiconBOList() {
        return lexiconBOList;
    }

    public void setLexiconBOList(List<LexiconBOListBean> lexiconBOList) {
        this.lexiconBOList = lexiconBOList;
    }

    public BslendBOBean getBslendBO() {
        return bslendBO;
    }

    public void setBslendBO(BslendBOBean bslendBO) {
        this.bslendBO = bslendBO;
    }

    public HelpLoanConfigBOBean getHelpLoanConfigBO() {
        return helpLoanConfigBO;
    }

    public void setHelpLoanConfigBO(HelpLoanConfigBOBean helpLoanConfigBO) {
        this.helpLoanConfigBO = helpLoanConfigBO;
    }

    /**
     * One entry of the grid. jump "INNER" opens the classify list (or an H5 page when presentation
     * holds "H5"); any other jump opens url.
     */
    public static class LexiconBOListBean {
        private String id;
        private String name;
        private String logo;
        private String jump;
        private String presentation;
        private String url;
        private String channelCode;
        private String sceneCode;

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

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getJump() {
            return jump;
        }

        public void setJump(String jump) {
            this.jump = jump;
        }

        public String getPresentation() {
            return presentation == null ? "" : presentation;
        }

        public void setPresentation(String presentation) {
            this.presentation = presentation;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getChannelCode() {
            return channelCode;
        }

        public void setChannelCode(String channelCode) {
            this.channelCode = channelCode;
        }

        public String getSceneCode() {
            return sceneCode;
        }

        public void setSceneCode(String sceneCode) {
            this.sceneCode = sceneCode;
        }
    }

    /**
     * The help-you-borrow banner: its picture, its page and the user's application status.
     */
    public static class BslendBOBean {
        private String picUrl;
        private String linkUrl;
        private String status;

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

    public static class HelpLoanConfigBOBean {
        private String icon;
        private String title;
        private String url;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
