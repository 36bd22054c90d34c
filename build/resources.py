#!/usr/bin/env python3
"""Resource step of the Maven build (generate-sources phase).

Debian's aapt links the app's res and every AAR's res into one resource table with the assets
(target/app.ap_) and writes R for the app and for each library package with the same ids. The
AARs' classes go into target/classes, so that they are on the compile and test class path, and
Robolectric is told where the manifest and the table are.
"""
import glob, os, re, shutil, subprocess, zipfile

os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), ".."))
base = os.getcwd()
target = os.path.join(base, "target")
fixed = os.path.join(target, "aar-res")
gen = os.path.join(target, "generated-sources", "r")
for d in (fixed, gen):
    shutil.rmtree(d, ignore_errors=True)
    os.makedirs(d)

res_dirs, packages = [], []
for file in sorted(glob.glob(os.path.join(target, "aar", "*.aar"))):
    aar = file[:-4]
    if not os.path.isdir(aar):
        with zipfile.ZipFile(file) as z:
            z.extractall(aar)
    with open(os.path.join(aar, "AndroidManifest.xml"), encoding="utf-8") as fh:
        package = re.search(r'package="([^"]+)"', fh.read()).group(1)
    if package not in packages:
        packages.append(package)
    for jar in [os.path.join(aar, "classes.jar")] + glob.glob(os.path.join(aar, "libs", "*.jar")):
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                z.extractall(os.path.join(target, "classes"),
                             [n for n in z.namelist() if not n.startswith("META-INF/")])
    res = os.path.join(aar, "res")
    if os.path.isdir(res) and os.listdir(res):
        copy = os.path.join(fixed, os.path.basename(aar))
        shutil.copytree(res, copy)
        res_dirs.append(copy)

# aapt v1 rejects some AAR res as shipped: <id name=…/> and format= on android: attrs.
for xml in glob.glob(os.path.join(fixed, "*", "values*", "*.xml")):
    with open(xml, encoding="utf-8") as fh:
        text = fh.read()
    new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    new = re.sub(r'<attr (format="[^"]*" )?name="(android:[^"]+)"( format="[^"]*")?', r'<attr name="\2"', new)
    if new != text:
        with open(xml, "w", encoding="utf-8") as fh:
            fh.write(new)

manifest = os.path.join(base, "src", "main", "AndroidManifest.xml")
apk = os.path.join(target, "app.ap_")
cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
       "-M", manifest, "-S", os.path.join(base, "src", "main", "res")]
for d in res_dirs:
    cmd += ["-S", d]
cmd += ["-A", os.path.join(base, "src", "main", "assets"),
        "-I", "/usr/share/android-framework-res/framework-res.apk", "-J", gen,
        "--extra-packages", ":".join(p for p in packages if p != "com.stack.ledshow"), "-F", apk]
subprocess.run(cmd, check=True)

config = os.path.join(target, "test-classes", "com", "android", "tools")
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, "test_config.properties"), "w") as fh:
    fh.write(f"android_merged_manifest={manifest}\nandroid_resource_apk={apk}\n"
             "android_custom_package=com.stack.ledshow\n")
