// Stand-in for the share SDK, which no registry serves.
package com.umeng.social;

import org.cocos2dx.lib.Cocos2dxActivity;

public interface SupportPlatfromInterface {
	void supportPlatfrom(int platfrom, Cocos2dxActivity mActivity);
}
