#!/usr/bin/env python3
"""Build step (run by Maven at generate-sources): unpack the AARs that Maven copied, put their classes
into one jar each for main and test, rewrite the library resources for Debian's aapt (v1), and run aapt
once to make R for the app and every library package plus the resource apk that Robolectric reads.

usage: aapt_resources.py <project dir> <target dir>
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
# the un-jetified support libraries: their classes are needed (SmartRefreshLayout), their res is not
COMPILE_ONLY_RES = ("support-compat-28", "viewpager-28", "coordinatorlayout-28", "design-28")

project, target = sys.argv[1], sys.argv[2]
aar_dir = os.path.join(target, "aar")


def newer(out, inputs):
    return os.path.exists(out) and all(os.path.getmtime(out) >= os.path.getmtime(i) for i in inputs)


def merge_classes(aars, out):
    """Every classes.jar and libs/*.jar of the given AARs into one jar (first copy of a name wins)."""
    if newer(out, aars):
        return
    seen = set()
    with zipfile.ZipFile(out + ".tmp", "w", zipfile.ZIP_DEFLATED) as dst:
        for aar in aars:
            with zipfile.ZipFile(aar) as src:
                inner = [n for n in src.namelist()
                         if n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar"))]
                for name in inner:
                    with zipfile.ZipFile(src.open(name)) as jar:
                        for entry in jar.infolist():
                            if entry.is_dir() or entry.filename in seen or entry.filename == "META-INF/MANIFEST.MF":
                                continue
                            seen.add(entry.filename)
                            dst.writestr(entry, jar.read(entry))
    os.replace(out + ".tmp", out)


def rewrite_values(text):
    macros = dict(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text))
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
    for name, value in macros.items():
        text = text.replace("@macro/" + name, value)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"\s*/>', r'<attr name="\1"/>', text)
    text = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"\s*/>', r'<attr name="\1"/>', text)
    text = re.sub(r'<dimen name="([^"]+)">(\d+%)</dimen>',
                  r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    text = re.sub(r'\s*<attr name="android:lStar"\s*/>', "", text)
    return text, macros


def api_level(folder):
    m = re.search(r"-v(\d+)(?:-|$)", folder)
    return int(m.group(1)) if m else 0


def library_res(aar, out):
    """Unpack one AAR's res/ into out, rewritten for aapt v1. Returns the package name or None."""
    with zipfile.ZipFile(aar) as z:
        manifest = z.read("AndroidManifest.xml").decode("utf-8")
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        names = [n for n in z.namelist() if n.startswith("res/") and not n.endswith("/")]
        if not names:
            return None
        macros = {}
        files = {}
        for n in names:
            folder = n.split("/")[1]
            if api_level(folder) >= 30:
                continue
            data = z.read(n)
            if n.endswith(".xml"):
                text = data.decode("utf-8")
                if folder.startswith("values"):
                    text, found = rewrite_values(text)
                    macros.update(found)
                elif folder.startswith(("layout", "xml")):
                    text = text.replace('"@id/', '"@+id/')
                files[n] = text
            else:
                files[n] = data
    for n, content in files.items():
        if isinstance(content, str):
            for name, value in macros.items():
                content = content.replace("@macro/" + name, value)
            content = content.encode("utf-8")
        path = os.path.join(out, n)
        os.makedirs(os.path.dirname(path), exist_ok=True)
        with open(path, "wb") as f:
            f.write(content)
    return package


def main():
    main_aars = sorted(glob.glob(os.path.join(aar_dir, "files", "main", "*.aar")))
    test_aars = sorted(glob.glob(os.path.join(aar_dir, "files", "test", "*.aar")))
    merge_classes(main_aars, os.path.join(aar_dir, "aar-classes.jar"))
    merge_classes(test_aars, os.path.join(aar_dir, "aar-test-classes.jar"))

    manifest = os.path.join(project, "src", "main", "AndroidManifest.xml")
    app_res = os.path.join(project, "src", "main", "res")
    assets = os.path.join(project, "src", "main", "assets")
    gen = os.path.join(target, "generated-sources", "r")
    config = os.path.join(target, "res-config")
    apk = os.path.join(config, "resources.ap_")
    inputs = main_aars + [manifest, __file__] + [os.path.join(d, f) for d, _, fs in os.walk(app_res) for f in fs]
    if os.path.isdir(assets):
        inputs += [os.path.join(d, f) for d, _, fs in os.walk(assets) for f in fs]
    if newer(apk, inputs) and os.path.isdir(gen):
        return

    lib_root = os.path.join(aar_dir, "res")
    shutil.rmtree(lib_root, ignore_errors=True)
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    os.makedirs(config, exist_ok=True)
    packages, res_dirs = [], []
    for aar in main_aars:
        name = os.path.basename(aar)[:-4]
        if name.startswith(COMPILE_ONLY_RES):
            continue
        out = os.path.join(lib_root, name)
        package = library_res(aar, out)
        if package:
            packages.append(package)
            res_dirs.append(os.path.join(out, "res"))
    cmd = ["aapt", "package", "-f", "-m", "-J", gen, "-M", manifest, "-S", app_res]
    for d in res_dirs:
        cmd += ["-S", d]
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["--auto-add-overlay", "--extra-packages", ":".join(packages), "-I", FRAMEWORK, "-F", apk]
    subprocess.run(cmd, check=True)

    # android:lStar is unknown to the API 29 framework; androidx.core still reads this index.
    for r in glob.glob(os.path.join(gen, "**", "R.java"), recursive=True):
        with open(r, encoding="utf-8") as f:
            text = f.read()
        m = re.search(r"public static final int ColorStateListItem_lStar = (\d+);", text)
        if m and "ColorStateListItem_android_lStar" not in text:
            text = text.replace(m.group(0), m.group(0) + "\n        public static final int ColorStateListItem_android_lStar = "
                                + m.group(1) + ";")
            with open(r, "w", encoding="utf-8") as f:
                f.write(text)

    tools = os.path.join(config, "com", "android", "tools")
    os.makedirs(tools, exist_ok=True)
    with open(os.path.join(tools, "test_config.properties"), "w") as f:
        f.write("android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_merged_assets=%s\n"
                "android_custom_package=com.garlario.flashai\n" % (apk, manifest, assets))


main()
