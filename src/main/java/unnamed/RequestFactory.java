/*
 * Contract for making a RequestManager from Glide, a lifecycle listener, a tree node and a
 * Context.
 */
package unnamed;

import android.content.Context;

import com.bumptech.glide.Glide;

public interface RequestFactory {

   RequestManager createRequest(Glide glide, AttachListener lifecycle, RequestManagerTreeNode treeNode, Context context);
}
