/*
 * Singleton helper that applies one of three custom animation sets to a fragment transaction,
 * replaces a container's content with a fragment and commits while allowing state loss. Calls must
 * run getInstance, then addTransition, then commit. Every getInstance call overwrites the static
 * transaction, fragment and container ID, so the later steps act on whatever was passed last,
 * shared by all callers. Exceptions in either step are printed and swallowed.
 */
package com.fennera.sdk;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.FragmentTransaction;

@SuppressLint("NewApi")
public class FragmentTransactionExtended {

    private static FragmentTransactionExtended mInstance = null;
    private static FragmentTransaction mFragmentTransaction;
    private static Fragment mFragment;
    private static int mContainerID;

    public static synchronized FragmentTransactionExtended getInstance(FragmentTransaction fragmentTransaction, Fragment fragment, int containerID){
        if (mInstance == null) {
            mInstance = new FragmentTransactionExtended();
        }

        // These are reset on every call, even when the instance already exists.
        mFragmentTransaction = fragmentTransaction;
        mFragment = fragment;
        mContainerID = containerID;


        return mInstance;
    }

    public void addTransition(int type){

        try{
            // Types 0, 1 and 2 choose the scale, cube and horizontal animations; any other value
            // adds no animation but still replaces.
            switch (type) {
                case 0:
                    transitionScaleX();
                    break;
                case 1:
                    transitionCube();
                    break;
                case 2:
                    transitionTableHorizontal();
                    break;
            }
            // The replace comes after setCustomAnimations because Android applies custom
            // animations only to operations added after that call.
            mFragmentTransaction.replace(mContainerID, mFragment);
        }catch(Exception e){
            e.printStackTrace();
        }

    }
    @SuppressLint("NewApi")
	private void transitionCube(){
        mFragmentTransaction.setCustomAnimations(R.animator.mobion_cube_in, R.animator.mobion_cube_out, R.animator.mobion_cube_in, R.animator.mobion_cube_out);
    }
    @SuppressLint("NewApi")
	private void transitionScaleX(){
    	
        mFragmentTransaction.setCustomAnimations(              
        		R.animator.mobion_scalex_enter, R.animator.mobion_scalex_exit,
        		R.animator.mobion_scalex_enter, R.animator.mobion_scalex_exit);
    }
    @SuppressLint("NewApi")
	private void transitionTableHorizontal(){
        // Arguments are in enter, exit, pop-enter and pop-exit order.
        mFragmentTransaction.setCustomAnimations(R.animator.mobion__horizontal_right_in, R.animator.mobion__horizontal_left_out, R.animator.mobion__horizontal_left_int, R.animator.mobion__horizontal_right_out);
    }   
    public void commit(){
        try{
            // Commits even after the host state has been saved, accepting that the change can be
            // lost on restore; any error is only printed.
            mFragmentTransaction.commitAllowingStateLoss();
        }catch(Exception e){
            e.printStackTrace();
        }
    }
}
