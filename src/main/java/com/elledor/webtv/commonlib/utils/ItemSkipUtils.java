/*
 * Routes a tapped list row to its detail screen through RouterManager, keyed on the row's type
 * string; each branch packs the bundle keys its target path reads. Adverts go through skipAdvert,
 * which picks a target by linkType and, for news links, by contentType, falling back to a web
 * page. One eagerly created instance is shared, and no state is kept between calls.
 */
package com.elledor.webtv.commonlib.utils;

import android.content.Context;
import android.os.Bundle;

import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.entity.news.GlobalNewsBean;
import com.elledor.webtv.commonlib.utils.config.AppConfigUtil;
import com.elledor.webtv.commonlib.utils.router.RouterManager;

/**
 * 列表行点击：按行类型（见GlobalNewsBean）打开详情页，路径和参数与推送、启动广告、首页跳转相同
 */
public class ItemSkipUtils {
    private static final ItemSkipUtils instance = new ItemSkipUtils();

    public static ItemSkipUtils getInstance() {
        return instance;
    }

    /**
     * Opens the row's screen. A null row (a tap on a list header) and an unknown type open nothing.
     * The context is the caller's screen; RouterManager starts the screen from the application.
     */
    public void skip(GlobalNewsBean bean, Context context) {
        if (bean == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // Only the listed type strings open anything; type "6", for example, reaches default and
        // the tap does nothing.
        switch (bean.getType()) {
            case "1":
                open("/news/normal", "id", bean.getNewsId());
                break;
            case "2":
                // Picture sets also pass the catalog id under "section", so this path cannot use
                // the single-key open helper.
                bundle.putString("id", bean.getNewsId());
                bundle.putString("section", bean.getCatalogID());
                RouterManager.navigateWithBundle("/news/picture", bundle);
                break;
            case "3":
                open("/news/video", "id", bean.getNewsId());
                break;
            case "4":
                skipAdvert(bean);
                break;
            case "5":
                open("/live/teletextVideo", "id", bean.getNewsId());
                break;
            case "8":
                bundle.putString("id", bean.getNewsId());
                bundle.putString("title", bean.getTitle());
                bundle.putString("url", bean.getRedirectURL());
                // Sharing is hidden when the app config's linkUrlShare is 1.
                if (Integer.valueOf(1).equals(AppConfigUtil.getInstance().getConfig("linkUrlShare"))) {
                    bundle.putBoolean("hasShare", false);
                }
                RouterManager.navigateWithBundle("/news/title", bundle);
                break;
            case "9":
                // Live rows carry their liveType along with the id to /news/live.
                bundle.putString("id", bean.getNewsId());
                bundle.putString("liveType", bean.getLivetype());
                RouterManager.navigateWithBundle("/news/live", bundle);
                break;
            case "10":
                open("/news/catch", "id", bean.getNewsId());
                break;
            default:
                break;
        }
    }

    /** An advert opens what its linkType names, or else its link as a web page. */
    private void skipAdvert(GlobalNewsBean bean) {
        String linkId = bean.getLinkId();
        // String.valueOf turns a null linkType into "null", which falls to default, so a null
        // behaves like any unknown link type.
        switch (String.valueOf(bean.getLinkType())) {
            case "1":
                open("/live/teletextVideo", "id", linkId);
                break;
            case "2":
                open("/broke/detail", "id", linkId);
                break;
            case "3":
                // contentType uses its own numbering, unlike row types: 5 opens video and 101
                // opens catch news; other values open nothing.
                switch (String.valueOf(bean.getContentType())) {
                    case "1":
                        open("/news/normal", "id", linkId);
                        break;
                    case "2":
                        open("/news/picture", "id", linkId);
                        break;
                    case "101":
                        open("/news/catch", "id", linkId);
                        break;
                    case "5":
                        open("/news/video", "id", linkId);
                        break;
                    default:
                        break;
                }
                break;
            case "4":
                // Activity links pass the id under "actId", not "id" as the other paths do.
                open("/act/newdetail", "actId", linkId);
                break;
            default:
                // With no redirect URL the advert opens nothing at all.
                if (StringUtils.isNotEmpty(bean.getRedirectURL())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", bean.getRedirectURL());
                    bundle.putString("title", bean.getTitle());
                    bundle.putString("id", bean.getNewsId());
                    RouterManager.navigateWithBundle("/adv/advDetail", bundle);
                }
                break;
        }
    }

    /**
     * Builds a one-entry bundle; paths needing more keys build their own.
     */
    private static void open(String path, String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        RouterManager.navigateWithBundle(path, bundle);
    }
}
