package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3503308.MyApplication;

final class FloatExitConfirmListener implements DialogInterface.OnClickListener
{
    private FloatButtonClickListener owner;
    
    FloatExitConfirmListener(final FloatButtonClickListener owner) {
        super();
        this.owner = owner;
    }
    
    @Override
    public final void onClick(final DialogInterface arg0, final int arg1) {
        this.owner.setup.holder.activity.setResult(-1);
        MyApplication.instance.exit();
        System.exit(0);
    }
}
