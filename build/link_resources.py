"""Unpacks the AARs that Maven copied, links the app's and the libraries' resources with aapt (v1) at the
numbers of the first-commit R.java, and writes the libraries' R classes and Robolectric's test config.

Usage: python3 build/link_resources.py <build dir> <framework-res.apk>
"""
import glob
import os
import re
import shutil
import struct
import subprocess
import sys
import zipfile

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
APP_PACKAGE = 'com.syvedor.camerageotag.gpsmapvideo.travelapp'
R_JAVA = os.path.join(BASE, 'src/main/java', APP_PACKAGE.replace('.', '/'), 'R.java')
MANIFEST = os.path.join(BASE, 'src/main/AndroidManifest.xml')
APP_RES = [os.path.join(BASE, 'src/main/res'), os.path.join(BASE, 'stubs/res')]
STUB_PACKAGE = 'com.ads.sapp'


def unpack_aars(target):
    """Unpacks each AAR; its jars go to target/classes (test-only AARs to target/test-classes)."""
    unpacked = os.path.join(target, 'aar-unpacked')
    shutil.rmtree(unpacked, ignore_errors=True)
    main_names = {os.path.basename(a) for a in glob.glob(os.path.join(target, 'aar/main/*.aar'))}
    libraries = []
    for scope, dest in (('main', 'classes'), ('test', 'test-classes')):
        for aar in sorted(glob.glob(os.path.join(target, 'aar', scope, '*.aar'))):
            if scope == 'test' and os.path.basename(aar) in main_names:
                continue
            lib = os.path.join(unpacked, os.path.basename(aar)[:-4])
            with zipfile.ZipFile(aar) as z:
                z.extractall(lib)
            for jar in [os.path.join(lib, 'classes.jar')] + sorted(glob.glob(os.path.join(lib, 'libs/*.jar'))):
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        z.extractall(os.path.join(target, dest),
                                     [n for n in z.namelist() if not n.startswith('META-INF/MANIFEST')])
            if scope == 'main':
                libraries.append(lib)
    return libraries


def fix_library_res(res):
    """Rewrites what aapt v1 cannot read: aapt2's <id name=".."/> and formats on android: attrs."""
    for path in glob.glob(os.path.join(res, 'values*/*.xml')):
        with open(path, encoding='utf-8') as f:
            text = f.read()
        fixed = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        fixed = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', fixed)
        fixed = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"', r'<attr name="\1"', fixed)
        if fixed != text:
            with open(path, 'w', encoding='utf-8') as f:
                f.write(fixed)


def read_app_r():
    """Returns [(type, name, id)] for every resource that R.java names (styleable aside)."""
    with open(R_JAVA, encoding='utf-8') as f:
        text = f.read()
    entries = []
    for cls in re.finditer(r'public static final class (\w+) \{(.*?)\n    \}', text, re.S):
        if cls.group(1) != 'styleable':
            for field in re.finditer(r'public static int (\w+) = (\d+);', cls.group(2)):
                entries.append((cls.group(1), field.group(1), int(field.group(2))))
    return entries


def move_type(apk, from_type, to_type):
    """aapt v1 links only attr at type 0x01, so a type that R.java numbers 0x01 is linked at a free type id and moved
    back here: its type chunks, its name in the type string pool and every reference to it in the table and in the
    compiled XML files."""
    old, new = 0x7f000000 | from_type << 16, 0x7f000000 | to_type << 16

    def remap(buf, pos):
        if struct.unpack_from('<I', buf, pos)[0] & 0xffff0000 == old:
            struct.pack_into('<I', buf, pos, new | struct.unpack_from('<I', buf, pos)[0] & 0xffff)

    def remap_value(buf, pos):  # a Res_value: size, res0, dataType, data
        if buf[pos + 3] in (0x01, 0x02, 0x07, 0x08):
            remap(buf, pos + 4)

    def patch_table(buf):
        pkg = struct.unpack_from('<H', buf, 2)[0]
        while pkg < len(buf):
            kind, header, size = struct.unpack_from('<HHI', buf, pkg)
            if kind == 0x0200:
                pool = pkg + struct.unpack_from('<I', buf, pkg + 268)[0]
                offsets = pool + struct.unpack_from('<H', buf, pool + 2)[0]
                a, b = offsets + 4 * (from_type - 1), offsets + 4 * (to_type - 1)
                buf[a:a + 4], buf[b:b + 4] = buf[b:b + 4], buf[a:a + 4]
                chunk = pkg + header
                while chunk < pkg + size:
                    ckind, cheader, csize = struct.unpack_from('<HHI', buf, chunk)
                    if ckind in (0x0201, 0x0202) and buf[chunk + 8] == from_type:
                        buf[chunk + 8] = to_type
                    if ckind == 0x0201:
                        count, start = struct.unpack_from('<II', buf, chunk + 12)
                        for i in range(count):
                            off = struct.unpack_from('<I', buf, chunk + cheader + 4 * i)[0]
                            if off == 0xffffffff:
                                continue
                            entry = chunk + start + off
                            esize, flags = struct.unpack_from('<HH', buf, entry)
                            if flags & 1:
                                remap(buf, entry + 8)
                                for m in range(struct.unpack_from('<I', buf, entry + 12)[0]):
                                    remap(buf, entry + esize + 12 * m)
                                    remap_value(buf, entry + esize + 12 * m + 4)
                            else:
                                remap_value(buf, entry + esize)
                    chunk += csize
            pkg += size

    def patch_xml(buf):
        chunk = 8
        while chunk < len(buf):
            kind, header, size = struct.unpack_from('<HHI', buf, chunk)
            if kind == 0x0180:
                for pos in range(chunk + header, chunk + size, 4):
                    remap(buf, pos)
            elif kind == 0x0102:
                ext = chunk + header
                start, attr_size, count = struct.unpack_from('<HHH', buf, ext + 8)
                for i in range(count):
                    remap_value(buf, ext + start + attr_size * i + 12)
            elif kind == 0x0104:
                remap_value(buf, chunk + header + 4)
            chunk += size

    patched = apk + '.tmp'
    with zipfile.ZipFile(apk) as src, zipfile.ZipFile(patched, 'w') as out:
        for info in src.infolist():
            buf = bytearray(src.read(info))
            if info.filename == 'resources.arsc':
                patch_table(buf)
            elif info.filename.endswith('.xml') and buf[:2] == b'\x03\x00':
                patch_xml(buf)
            out.writestr(info, bytes(buf))
    os.replace(patched, apk)


def write_values(res_dir, name, items):
    os.makedirs(os.path.join(res_dir, 'values'), exist_ok=True)
    with open(os.path.join(res_dir, 'values', name), 'w', encoding='utf-8') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n%s</resources>\n' % ''.join(items))


def aapt(framework, res_dirs, out, extra=()):
    cmd = ['aapt', 'package', '-f', '--auto-add-overlay', '-M', MANIFEST, '-I', framework, '-F', out]
    for res in res_dirs:
        cmd += ['-S', res]
    subprocess.run(cmd + list(extra), check=True)


def dump_types(apk):
    """Returns {type: one entry name} of the linked table."""
    dump = subprocess.run(['aapt', 'dump', 'resources', apk], check=True, capture_output=True, text=True).stdout
    types = {}
    for m in re.finditer(r'spec resource 0x7f[0-9a-f]{6} [^:]+:(\w+)/([^:\s]+):', dump):
        types.setdefault(m.group(1), m.group(2))
    return types


def read_symbols(path):
    """Reads an R.txt: {(type, name): (java type, value)} in file order."""
    symbols = {}
    with open(path, encoding='utf-8') as f:
        for line in f:
            parts = line.strip().split(' ', 3)
            if len(parts) == 4:
                symbols[(parts[1], parts[2])] = (parts[0], parts[3])
    return symbols


def write_r_class(out_dir, package, keys, final):
    by_type = {}
    for key in keys:
        if key in final:
            by_type.setdefault(key[0], []).append(key[1])
    lines = ['package %s;\n\npublic final class R {\n' % package]
    for res_type in sorted(by_type):
        lines.append('    public static final class %s {\n' % res_type)
        for name in by_type[res_type]:
            java_type, value = final[(res_type, name)]
            if java_type == 'int[]':
                lines.append('        public static final int[] %s = %s;\n' % (name, value))
            else:
                lines.append('        public static final int %s = %s;\n' % (name, value))
        lines.append('    }\n')
    lines.append('}\n')
    path = os.path.join(out_dir, package.replace('.', '/'))
    os.makedirs(path, exist_ok=True)
    with open(os.path.join(path, 'R.java'), 'w', encoding='utf-8') as f:
        f.write(''.join(lines))


def main(target, framework):
    libraries = unpack_aars(target)
    lib_res = []
    for lib in libraries:
        res = os.path.join(lib, 'res')
        if os.path.isdir(res) and any(os.scandir(res)):
            fix_library_res(res)
            lib_res.append(res)

    # Ids and public numbers come from R.java itself.
    entries = read_app_r()
    gen_res = os.path.join(target, 'gen-res')
    shutil.rmtree(gen_res, ignore_errors=True)
    write_values(gen_res, 'ids.xml', ['    <item type="id" name="%s"/>\n' % n for t, n, _ in entries if t == 'id'])
    res_dirs = [d for d in APP_RES if os.path.isdir(d)] + [gen_res] + lib_res

    # aapt v1 links only attr at type 0x01 (a type R.java puts there is linked elsewhere and moved back after), and
    # wants every other type present pinned too, so each library-only type gets a free type id.
    probe = os.path.join(target, 'probe.ap_')
    aapt(framework, res_dirs, probe)
    used = {(i >> 16) & 0xff for _, _, i in entries}
    free = (t for t in range(2, 0x80) if t not in used)
    moved = next(free) if any(t != 'attr' and (i >> 16) & 0xff == 1 for t, _, i in entries) else None
    public = []
    for t, n, i in entries:
        if t != 'attr' and (i >> 16) & 0xff == 1:
            i = 0x7f000000 | moved << 16 | i & 0xffff
        public.append('    <public type="%s" name="%s" id="0x%08x"/>\n' % (t, n, i))
    pinned_types = {t for t, _, _ in entries}
    for res_type, name in sorted(dump_types(probe).items()):
        if res_type not in pinned_types:
            public.append('    <public type="%s" name="%s" id="0x%08x"/>\n' % (res_type, name, 0x7f000000 | next(free) << 16))
    write_values(gen_res, 'public.xml', public)

    gen = os.path.join(target, 'aapt-gen')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    apk = os.path.join(target, 'app.ap_')
    aapt(framework, res_dirs, apk, ['-m', '-J', gen, '--output-text-symbols', gen])
    final = read_symbols(os.path.join(gen, 'R.txt'))
    if moved:
        move_type(apk, moved, 1)
        final = {k: (j, re.sub('0x7f%02x' % moved, '0x7f01', v)) for k, (j, v) in final.items()}

    # Each library's R, from its own R.txt, with the linked numbers.
    r_out = os.path.join(target, 'generated-sources/r')
    shutil.rmtree(r_out, ignore_errors=True)
    packages = {}
    for lib in libraries:
        r_txt = os.path.join(lib, 'R.txt')
        if os.path.exists(r_txt):
            with open(os.path.join(lib, 'AndroidManifest.xml'), encoding='utf-8') as f:
                package = re.search(r'package="([^"]+)"', f.read()).group(1)
            packages.setdefault(package, {}).update(read_symbols(r_txt))
    stub_keys = {}
    for path in glob.glob(os.path.join(APP_RES[1], '*/*.xml')):
        stub_keys[(os.path.basename(os.path.dirname(path)).split('-')[0], os.path.basename(path)[:-4])] = None
        with open(path, encoding='utf-8') as f:
            stub_keys.update({('id', n): None for n in re.findall(r'@\+id/(\w+)', f.read())})
    packages.setdefault(STUB_PACKAGE, {}).update(stub_keys)
    for package, keys in packages.items():
        if package != APP_PACKAGE:
            write_r_class(r_out, package, keys, final)

    # Robolectric reads the linked resources and the manifest from here.
    config = os.path.join(target, 'test-classes/com/android/tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w', encoding='utf-8') as f:
        f.write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n'
                % (MANIFEST, apk, APP_PACKAGE))


if __name__ == '__main__':
    main(sys.argv[1], sys.argv[2])
