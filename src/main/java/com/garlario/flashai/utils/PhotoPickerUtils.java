/*
 * Lets a screen pick one image from the device and hands the chosen Uri to a single-photo listener
 * and, if one is set, a list listener. Each constructor fixes one host mode (Activity, Fragment or
 * View). When the host is a FragmentActivity or Fragment, it registers an AndroidX PickVisualMedia
 * launcher; otherwise it falls back to an ACTION_PICK intent. openPhotoPicker checks the host,
 * picks the launcher or the intent, and first requests a read permission where that path needs
 * one. Permission and ACTION_PICK results come back through the host, which has to pass them to
 * handlePermissionResult and handleActivityResult; launcher results come back through the callback
 * registered with the launcher.
 */
package com.garlario.flashai.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.garlario.flash.obfuscated.PhotoPickerResultCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 照片选择工具类
 * 支持Activity、Fragment和View三种使用方式
 * 处理Android 13+照片权限并兼容旧版本权限请求
 */
public class PhotoPickerUtils {
    /**
     * Sent with every permission request made here, and the only code handlePermissionResult acts
     * on; REQUEST_IMAGE_PICK likewise tags the ACTION_PICK intent and is the only code
     * handleActivityResult accepts.
     */
    private static final int REQUEST_STORAGE_PERMISSION = 101;
    private static final int REQUEST_IMAGE_PICK = 102;

    /**
     * Can be null in View mode when the view's context is not an Activity; openPhotoPicker
     * refreshes it from the view on each call.
     */
    private Activity activity;
    private Fragment fragment;
    private View view;
    /**
     * At most one of these two flags is set by any constructor; both false means Activity mode,
     * which the permission and launch methods treat as "use activity".
     */
    private boolean isFragment;
    private boolean isView;
    /**
     * Stays null when no FragmentActivity or Fragment was available to register on; the launch
     * methods then do nothing unless the View-mode retry succeeds.
     */
    private ActivityResultLauncher<PickVisualMediaRequest> pickMediaLauncher;
    private OnPhotoSelectedListener photoSelectedListener;
    /**
     * Set only through setOnSelectCompleteListener; every single pick is delivered to it as a
     * one-element list.
     */
    private OnSelectCompleteListener selectCompleteListener;
    /**
     * This is set when the host is not a FragmentActivity, so no launcher can be registered for
     * it. openPhotoPicker then requests the image read permission for the running version and
     * uses the ACTION_PICK intent.
     */
    private boolean useTraditionalPickerForActivity = false; // 标记是否对Activity使用传统选择器

    /**
     * 照片选择回调接口
     */
    public interface OnPhotoSelectedListener {
        void onPhotoSelected(Uri photoUri);
    }
    
    /**
     * 多选回调接口
     */
    public interface OnSelectCompleteListener {
        void onSelectComplete(List<Uri> selectedUris);
    }
    
    /**
     * 构造函数，用于Activity
     * @param activity 调用此方法的Activity
     */
    public PhotoPickerUtils(Activity activity) {
        // No single-photo listener is set by this constructor, so results reach the caller only if
        // setOnSelectCompleteListener is called.
        this.activity = activity;
        this.fragment = null;
        this.view = null;
        this.isFragment = false;
        this.isView = false;
        // 尝试注册启动器（仅当activity是FragmentActivity时）
        if (activity instanceof FragmentActivity) {
            // AndroidX requires registerForActivityResult to run before the host reaches STARTED,
            // so this object has to be built early, for example in onCreate.
            registerPhotoPickerLauncher((FragmentActivity)activity);
        } else {
            useTraditionalPickerForActivity = true;
        }
    }
    
    /**
     * 构造函数，用于Fragment
     * @param fragment 调用此方法的Fragment
     */
    public PhotoPickerUtils(Fragment fragment, OnPhotoSelectedListener listener) {
        this.fragment = fragment;
        // getActivity is null if the fragment is not yet attached; getContext later uses
        // requireActivity for fragment mode instead of this field.
        this.activity = fragment.getActivity();
        this.view = null;
        this.isFragment = true;
        this.isView = false;
        this.photoSelectedListener = listener;
        // Fragment mode always registers on the fragment itself and never sets the
        // traditional-picker flag, so it never takes the plain-Activity branch in openPhotoPicker.
        registerPhotoPickerLauncherForFragment();
    }
    
    /**
     * 构造函数，用于View
     * @param view 调用此方法的View
     */
    public PhotoPickerUtils(View view, OnPhotoSelectedListener listener) {
        this.view = view;
        // 尝试获取关联的Activity
        Context context = view.getContext();
        // If the view's context is not an Activity, activity stays null and neither a launcher nor
        // the traditional flag is set; openPhotoPicker then checks the context again and shows a
        // toast if it still finds no Activity.
        if (context instanceof Activity) {
            this.activity = (Activity) context;
            this.isFragment = false;
        } else {
            // View的上下文不是Activity
            this.activity = null;
            this.isFragment = false;
        }
        this.fragment = null;
        this.isView = true;
        this.photoSelectedListener = listener;

        // 如果成功获取Activity，注册启动器（仅当activity是FragmentActivity时）
        if (activity instanceof FragmentActivity) {
            registerPhotoPickerLauncher((FragmentActivity)activity);
        } else if (activity != null) {
            // 如果是普通Activity，标记使用传统选择器
            useTraditionalPickerForActivity = true;
        }
    }
    
    /**
     * 构造函数，用于Activity（带回调）
     */
    public PhotoPickerUtils(Activity activity, OnPhotoSelectedListener listener) {
        this.activity = activity;
        this.fragment = null;
        this.view = null;
        this.isFragment = false;
        this.isView = false;
        this.photoSelectedListener = listener;
        // 尝试注册启动器（仅当activity是FragmentActivity时）
        if (activity instanceof FragmentActivity) {
            registerPhotoPickerLauncher((FragmentActivity)activity);
        } else {
            useTraditionalPickerForActivity = true;
        }
    }
    
    /**
     * 构造函数，用于FragmentActivity（带回调）
     */
    public PhotoPickerUtils(FragmentActivity fragmentActivity, OnPhotoSelectedListener listener) {
        // Java picks this overload when the argument's static type is FragmentActivity, so
        // registration happens without the instanceof check.
        this.activity = fragmentActivity;
        this.fragment = null;
        this.view = null;
        this.isFragment = false;
        this.isView = false;
        this.photoSelectedListener = listener;
        // 直接注册启动器
        registerPhotoPickerLauncher(fragmentActivity);
    }
    
    /**
     * 根据使用场景获取关联的Activity
     */
    private Activity getContext() {
        // 如果是Fragment，优先使用fragment.requireActivity()获取
        if (isFragment && fragment != null) {
            // requireActivity throws IllegalStateException when the fragment is not attached, so
            // calls through getContext in fragment mode can throw instead of returning null.
            return fragment.requireActivity();
        }

        // 如果是View，尝试获取关联的Activity
        if (isView && view != null) {
            // The view's context is read again on every call, so a view attached to an Activity
            // after construction still resolves here.
            Context context = view.getContext();
            if (context instanceof Activity) {
                return (Activity) context;
            }
            // 如果View不关联Activity，但我们已有activity引用
            if (activity != null) {
                return activity;
            }
            return null;
        }

        // 如果是Activity或其他情况，直接返回activity引用
        if (activity != null) {
            return activity;
        }

        return null;
    }
    
    /**
     * 提供安全的Context获取方法
     * @return 安全的Context对象，如果无法获取则返回null
     */
    public Context getSafeContext() {
        // 尝试从已有方法获取Context
        Activity activity = getContext();
        // Tried first; the later branches only give the view's own Context, which may not be an
        // Activity, or the fragment's context.
        if (activity != null) {
            
            return activity;
        }
        
        // 如果是View，尝试获取其Context
        if (isView && view != null) {
            return view.getContext();
        }
        
        // 如果是Fragment，尝试获取其Context
        if (fragment != null) {
            
            return fragment.requireContext();
        }
        
        // 如果存在已保存的Activity引用
        if (this.activity != null) {
            
            return this.activity;
        }
        
        
        return null;
    }
    
    /**
     * 处理Activity结果回调（旧方式兼容）
     * @param requestCode 请求码
     * @param resultCode 结果码
     * @param data 数据Intent
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code, a cancelled pick or a null Intent is ignored, so the host can
        // forward all of its activity results here.
        if (requestCode == REQUEST_IMAGE_PICK && resultCode == Activity.RESULT_OK && data != null) {
            Uri selectedImage = data.getData();
            if (selectedImage != null) {
                // 使用回调通知单选结果
                if (photoSelectedListener != null) {
                    photoSelectedListener.onPhotoSelected(selectedImage);
                }
                
                // 如果设置了多选回调，也通知多选结果
                if (selectCompleteListener != null) {
                    // The ACTION_PICK path returns one image, so the list listener receives a list
                    // of size one.
                    List<Uri> selectedUris = new ArrayList<>();
                    selectedUris.add(selectedImage);
                    selectCompleteListener.onSelectComplete(selectedUris);
                }
            }
        }
    }
    
    /**
     * 处理权限请求结果
     * @param requestCode 请求码
     * @param permissions 权限列表
     * @param grantResults 授权结果
     */
    public void handlePermissionResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only grantResults[0] is checked; every request made here asks for exactly one
        // permission.
        if (requestCode == REQUEST_STORAGE_PERMISSION) {
            // 检查权限结果
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 权限授予成功，根据SDK版本打开照片选择器
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // 检查是否包含新的照片权限
                    List<String> requestedPermissions = Arrays.asList(permissions);
                    // On API 33 and up the picker opens only if READ_MEDIA_IMAGES was among the
                    // requested permissions; a grant for any other permission under the same code
                    // does nothing.
                    if (requestedPermissions.contains(Manifest.permission.READ_MEDIA_IMAGES)) {
                        // A plain Activity has no registered launcher, so it uses the ACTION_PICK
                        // intent even on API 33 and up.
                        if (!isFragment && !(activity instanceof FragmentActivity)) {
                            launchLegacyImagePicker();
                        } else {
                            launchPhotoPickerApi33();
                        }
                    }
                } else {
                    
                    launchLegacyImagePicker();
                }
            } else {
                // 权限请求被拒绝，显示提示信息
                Activity context = getContext();
                if (context != null) {
                    // On denial the toast appears first; the rationale check below may add a
                    // second, longer toast.
                    Toast.makeText(context, "需要存储权限才能上传图片", Toast.LENGTH_SHORT).show();
                }

                // 根据Android版本选择正确的权限名称
                String permissionName = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? 
                    Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;

                // After a denial, Android returns false here when the user chose not to be asked
                // again, which is when the settings hint is shown.
                boolean shouldShowRequestPermissionRationale;
                if (isFragment) {
                    shouldShowRequestPermissionRationale = fragment.shouldShowRequestPermissionRationale(permissionName);
                    
                } else {
                    // Activity mode and View mode both use the stored activity here.
                    shouldShowRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, permissionName);
                    
                }
                
                // 如果用户选择了"不再询问"，提示到设置中开启
                if (!shouldShowRequestPermissionRationale && context != null) {
                    Toast.makeText(context, "请在设置中手动开启存储权限", Toast.LENGTH_LONG).show();
                    
                }
            }
        }
    }
    
    /**
     * 打开照片选择器入口方法
     */
    public void openPhotoPicker() {
        // 检查上下文和fragment是否可用
        if (isFragment) {
            // A fragment that is not added cannot request permissions or launch, so the call
            // returns silently.
            if (fragment == null || !fragment.isAdded()) {
                
                return;
            }
        }
        // Activity mode with no Activity has nothing to launch from.
        if (!isFragment && !isView && activity == null) {
            
            return;
        }
        if (isView && view == null) {
            
            return;
        }
        
        // 确保在View中使用时，activity引用已设置
        if (isView && view != null) {
            // Example: a view whose context is an Activity sets activity here even if the
            // constructor saw none, so the legacy branch below can use it.
            Context context = view.getContext();
            if (context instanceof Activity) {
                activity = (Activity)context;
            }
            if (activity == null) {
                // The toast uses the view's own context because no Activity is available.
                Toast.makeText(context, "无法启动照片选择器：需要Activity上下文", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        
        // 如果是普通Activity且未注册启动器，使用传统方式
        if (!isFragment && (useTraditionalPickerForActivity || !(activity instanceof FragmentActivity))) {
            // Example: a plain Activity on API 34 checks READ_MEDIA_IMAGES, requests it with code
            // 101 if missing, and after the host forwards the grant, handlePermissionResult opens
            // ACTION_PICK. View mode on a non-FragmentActivity also takes this branch.
            String legacyPermission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                    ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
            if (ContextCompat.checkSelfPermission(getContext(), legacyPermission)
                    != PackageManager.PERMISSION_GRANTED) {
                // The result goes to the Activity's onRequestPermissionsResult, which must forward
                // it to handlePermissionResult before anything opens.
                ActivityCompat.requestPermissions(activity, 
                    new String[]{legacyPermission}, REQUEST_STORAGE_PERMISSION);
            } else {
                launchLegacyImagePicker();
            }
            return;
        }
        
        // 根据不同的SDK版本使用对应的权限处理
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // Android 14+ (API 34+)
            launchPhotoPickerApi34();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13+ (API 33+)
            if (hasPhotoPermissions()) {
                // Only the API 33 branch checks READ_MEDIA_IMAGES before the picker; on API 34 and
                // up the launcher is used with no permission check.
                launchPhotoPickerApi33();
            } else {
                requestPhotoPermissions();
            }
        } else {
            // Android 12及以下版本
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                // Below API 33 the legacy intent is used even when a launcher is registered, after
                // READ_EXTERNAL_STORAGE is granted.
                if (isFragment) {
                    fragment.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_STORAGE_PERMISSION);
                } else {
                    ActivityCompat.requestPermissions(activity, 
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_STORAGE_PERMISSION);
                }
            } else {
                launchLegacyImagePicker();
            }
        }
    }
    
    /**
     * 设置多选完成监听器
     */
    public void setOnSelectCompleteListener(OnSelectCompleteListener listener) {
        // Replaces any earlier listener; passing null stops list delivery.
        this.selectCompleteListener = listener;
    }
    
    /**
     * 为普通Activity注册照片选择器
     */
    private void registerPhotoPickerLauncher(Activity activity) {
        if (activity instanceof FragmentActivity) {
            registerPhotoPickerLauncher((FragmentActivity)activity);
        } else {
            useTraditionalPickerForActivity = true;
        }
    }
    
    /**
     * 为FragmentActivity注册照片选择器
     */
    private void registerPhotoPickerLauncher(FragmentActivity fragmentActivity) {
        if (fragmentActivity == null) {
            return; // 防止空上下文导致的空指针异常
        }
        // The callback gets this instance and the value 0; the fragment registration passes 1
        // instead.
        pickMediaLauncher = fragmentActivity.registerForActivityResult(
                new ActivityResultContracts.PickVisualMedia(),
                new PhotoPickerResultCallback(this, 0));
    }
    
    /**
     * 为Fragment注册照片选择器
     */
    private void registerPhotoPickerLauncherForFragment() {
        if (fragment == null) {
            return; // 防止空上下文导致的空指针异常
        }
        pickMediaLauncher = fragment.registerForActivityResult(
                new ActivityResultContracts.PickVisualMedia(),
                new PhotoPickerResultCallback(this, 1));
    }
    
    /**
     * 传递Fragment的照片选择结果
     */
    public static void deliverFragmentResult(PhotoPickerUtils utils, Uri uri) {
        // Public static entry points into the private result handlers below.
        utils.handleFragmentPickerResult(uri);
    }
    
    /**
     * 传递Activity的照片选择结果
     */
    public static void deliverActivityResult(PhotoPickerUtils utils, Uri uri) {
        utils.handleActivityPickerResult(uri);
    }
    
    /**
     * 处理Activity采用照片选择结果 
     * @hide 内部实现方法，不应直接调用
     */
    private void handleActivityPickerResult(Uri uri) {
        
        // PickVisualMedia yields a null Uri when the user cancels, so a cancelled pick notifies no
        // listener.
        if (uri != null) {
            // 单选回调
            if (photoSelectedListener != null) {
                photoSelectedListener.onPhotoSelected(uri);
            }
            
            // 多选回调
            if (selectCompleteListener != null) {
                List<Uri> selectedUris = new ArrayList<>();
                selectedUris.add(uri);
                selectCompleteListener.onSelectComplete(selectedUris);
            }
        }
    }
    
    /**
     * 处理Fragment采用照片选择结果
     * @hide 内部实现方法，不应直接调用
     */
    private void handleFragmentPickerResult(Uri uri) {
        
        // Same delivery as the Activity handler: both listeners get the one Uri, the list listener
        // as a one-element list.
        if (uri != null) {
            // 单选回调
            if (photoSelectedListener != null) {
                photoSelectedListener.onPhotoSelected(uri);
            }
            
            // 多选回调
            if (selectCompleteListener != null) {
                List<Uri> selectedUris = new ArrayList<>();
                selectedUris.add(uri);
                selectCompleteListener.onSelectComplete(selectedUris);
            }
        }
    }
    
    /**
     * 处理多选结果
     */
    private void handleMultiSelectResult(List<Uri> uris) {
        // 通知多选完成监听器
        if (selectCompleteListener != null && uris != null) {
            // When a list listener is set, it gets the whole list and the single listener gets
            // nothing; otherwise the single listener gets only the first Uri.
            selectCompleteListener.onSelectComplete(uris);
        } else if (!uris.isEmpty() && photoSelectedListener != null) {
            // 如果没有设置多选监听器，但有单选监听器，则只回调第一张图片
            photoSelectedListener.onPhotoSelected(uris.get(0));
        }
    }
    
    /**
     * 启动照片选择器 - Android 14+ (API 34+)
     */
    private void launchPhotoPickerApi34() {
        // The request restricts the picker to images only.
        if (pickMediaLauncher != null) {
            pickMediaLauncher.launch(new PickVisualMediaRequest.Builder()
                    .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                    .build());
        } else {
            // 尝试再次注册启动器（仅支持FragmentActivity）
            if (isView && activity != null) {
                // A retry is made only in View mode, where the constructor may have found no
                // Activity.
                if (activity instanceof FragmentActivity) {
                    registerPhotoPickerLauncher((FragmentActivity)activity);
                } else {
                    // 对于普通Activity，标记使用传统选择器
                    useTraditionalPickerForActivity = true;
                    // Nothing opens on this call; the flag sends the next openPhotoPicker call
                    // down the ACTION_PICK branch.
                    return;
                }
                if (pickMediaLauncher != null) {
                    pickMediaLauncher.launch(new PickVisualMediaRequest.Builder()
                        .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                        .build());
                }
            }
        }
    }
    
    /**
     * 启动照片选择器 - Android 13+ (API 33+)
     */
    private void launchPhotoPickerApi33() {
        // Same launch and View-mode retry as the API 34 method.
        if (pickMediaLauncher != null) {
            pickMediaLauncher.launch(new PickVisualMediaRequest.Builder()
                    .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                    .build());
        } else {
            // 尝试再次注册启动器（仅支持FragmentActivity）
            if (isView && activity != null) {
                if (activity instanceof FragmentActivity) {
                    registerPhotoPickerLauncher((FragmentActivity)activity);
                } else {
                    // 对于普通Activity，标记使用传统选择器
                    useTraditionalPickerForActivity = true;
                    return;
                }
                if (pickMediaLauncher != null) {
                    pickMediaLauncher.launch(new PickVisualMediaRequest.Builder()
                        .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                        .build());
                }
            }
        }
    }
    
    /**
     * 请求照片权限 - Android 13+ (API 33+)
     */
    private void requestPhotoPermissions() {
        // Fragment requests return to the fragment's onRequestPermissionsResult, Activity and View
        // requests to the Activity's; either way they must be forwarded to handlePermissionResult.
        if (isFragment) {
            
            fragment.requestPermissions(
                    new String[]{Manifest.permission.READ_MEDIA_IMAGES},
                    REQUEST_STORAGE_PERMISSION);
        } else {
            
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.READ_MEDIA_IMAGES},
                    REQUEST_STORAGE_PERMISSION);
        }
    }
    
    /**
     * 检查照片权限（READ_MEDIA_IMAGES）
     */
    private boolean hasPhotoPermissions() {
        // In fragment mode this goes through requireActivity, so it throws if the fragment is
        // detached.
        return ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED;
    }
    
    /**
     * 使用传统方式启动图片选择器
     */
    private void launchLegacyImagePicker() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        if (isFragment) {
            fragment.startActivityForResult(intent, REQUEST_IMAGE_PICK);
        } else {
            activity.startActivityForResult(intent, REQUEST_IMAGE_PICK);
        }
    }
}
