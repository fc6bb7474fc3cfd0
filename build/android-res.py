#!/usr/bin/env python3
"""Prepares the Android parts that Maven can't: run by the pom in generate-sources.

1. Unpacks each AAR that maven-dependency-plugin copied to target/aars: its classes.jar and
   libs/*.jar into target/classes (with their Kotlin module files), its res/ into
   target/aar-res/<name> (rewritten where Debian's aapt, which knows API 29, rejects newer
   syntax), and its package name for --extra-packages.
2. Links the app's manifest and res/ with them through aapt into R.java
   (target/generated-sources/r) and the resources apk that Robolectric reads (target/resources.ap_).
"""
import os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, 'target')
AARS = os.path.join(TARGET, 'aars')
CLASSES = os.path.join(TARGET, 'classes')
RES_OUT = os.path.join(TARGET, 'aar-res')
GEN = os.path.join(TARGET, 'generated-sources', 'r')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
# Values folders whose qualifiers need a newer platform than the framework aapt links against.
NEWER_API = re.compile(r'-v(3[0-9]|[4-9][0-9])\b')


def unpack_jar(data):
    with zipfile.ZipFile(data) as jar:
        for name in jar.namelist():
            # the .kotlin_module files let Kotlin find a library's top-level functions
            if (name.endswith('.class') and not name.startswith('META-INF/')) or name.endswith('.kotlin_module'):
                jar.extract(name, CLASSES)


def rewrite(text, values):
    """Rewrites what aapt v0.2 rejects, keeping every resource name."""
    text = text.replace('android:lStar', 'lStar')
    text = re.sub(r'<attr name="lStar"/>', '<attr name="lStar" format="float"/>', text)
    if values:
        text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'(<attr format="[^"]*" name="android:[^"]+")', lambda m: re.sub(r'format="[^"]*" ', '', m.group(1)), text)
        text = re.sub(r'(<attr name="android:[^"]+") format="[^"]*"', r'\1', text)
        text = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
        macros = dict(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text))
        text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
        for name, value in macros.items():
            text = text.replace('@macro/' + name, value)
    else:
        text = text.replace('"@id/', '"@+id/')
    return text


def copy_res(src, dst):
    for folder in sorted(os.listdir(src)):
        if NEWER_API.search(folder):
            continue
        for name in os.listdir(os.path.join(src, folder)):
            path = os.path.join(src, folder, name)
            os.makedirs(os.path.join(dst, folder), exist_ok=True)
            out = os.path.join(dst, folder, name)
            if name.endswith('.xml'):
                with open(path, encoding='utf-8') as f:
                    text = rewrite(f.read(), folder.startswith('values'))
                with open(out, 'w', encoding='utf-8') as f:
                    f.write(text)
            else:
                shutil.copyfile(path, out)


def main():
    shutil.rmtree(RES_OUT, ignore_errors=True)
    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(GEN)
    os.makedirs(CLASSES, exist_ok=True)
    packages, res_dirs, macros = [], [], {}
    aars = sorted(f for f in os.listdir(AARS) if f.endswith('.aar')) if os.path.isdir(AARS) else []
    for aar in aars:
        with zipfile.ZipFile(os.path.join(AARS, aar)) as z:
            names = z.namelist()
            for name in names:
                if name == 'classes.jar' or (name.startswith('libs/') and name.endswith('.jar')):
                    unpack_jar(z.open(name))
            manifest = z.read('AndroidManifest.xml').decode('utf-8')
            packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
            for name in names:
                if name.startswith('res/') and name.endswith('values/values.xml'):
                    macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', z.read(name).decode('utf-8')))
            if any(n.startswith('res/') and not n.endswith('/') for n in names):
                tmp = os.path.join(TARGET, 'aar-tmp', aar[:-4])
                shutil.rmtree(tmp, ignore_errors=True)
                z.extractall(tmp, [n for n in names if n.startswith('res/')])
                dst = os.path.join(RES_OUT, aar[:-4])
                copy_res(os.path.join(tmp, 'res'), dst)
                res_dirs.append(dst)
    # Macros referenced from other files than the one that declares them.
    for root, _, files in os.walk(RES_OUT):
        for name in files:
            if name.endswith('.xml'):
                path = os.path.join(root, name)
                with open(path, encoding='utf-8') as f:
                    text = f.read()
                if '@macro/' in text:
                    for key, value in macros.items():
                        text = text.replace('@macro/' + key, value)
                    with open(path, 'w', encoding='utf-8') as f:
                        f.write(text)

    main_dir = os.path.join(ROOT, 'src', 'main')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(main_dir, 'AndroidManifest.xml'), '-S', os.path.join(main_dir, 'res')]
    for d in res_dirs:
        cmd += ['-S', d]
    if os.path.isdir(os.path.join(main_dir, 'assets')):
        cmd += ['-A', os.path.join(main_dir, 'assets')]
    cmd += ['-I', FRAMEWORK, '-J', GEN, '-F', os.path.join(TARGET, 'resources.ap_')]
    extra = sorted(set(p for p in packages if p != 'com.Valronor.myshatel'))
    if extra:
        cmd += ['--extra-packages', ':'.join(extra)]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit(result.returncode)
    # The tree holds its own copy of the Manifest class that aapt writes for the declared
    # permissions: that copy is built.
    manifest_class = os.path.join(GEN, 'com', 'Valronor', 'myshatel', 'Manifest.java')
    if os.path.exists(manifest_class):
        os.remove(manifest_class)
    # android:lStar became the library's own lStar attr: its compiled code still reads the
    # styleable index under the android_ name.
    for root, _, files in os.walk(GEN):
        if 'R.java' in files:
            path = os.path.join(root, 'R.java')
            with open(path, encoding='utf-8') as f:
                text = f.read()
            text = re.sub(r'(public static final int (\w+)_lStar = (\d+);)',
                          r'\1 public static final int \2_android_lStar = \3;', text)
            with open(path, 'w', encoding='utf-8') as f:
                f.write(text)


if __name__ == '__main__':
    main()
