#!/usr/bin/env python3
"""Helpers of tools/prepare.sh.

fix-res DIR: rewrites an AAR's res/ in place into the forms that aapt v1 reads (syntax only).
library-r R.txt AARS GEN: writes an R class for each library package, holding the merged ids
of that library's own R.txt, so that the libraries' bytecode finds its resources at run time.
"""
import os, re, sys
from collections import defaultdict


def fix_res(root):
    for folder in os.listdir(root):
        for name in os.listdir(os.path.join(root, folder)):
            path = os.path.join(root, folder, name)
            if not name.endswith('.xml'):
                continue
            with open(path, encoding='utf-8') as f:
                text = f.read()
            new = text
            if folder.startswith('values'):
                new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
                new = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', new)
                new = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', new)
                new = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:[^"]+")', r'<attr \1', new)
                # android:lStar is API 31, beyond the framework that aapt knows here: left out,
                # the libraries' R take the library's own lStar attribute for it (library-r)
                new = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', new)
                new = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                             r'<item type="dimen" format="fraction" name="\1">\2</item>', new)
            else:
                new = re.sub(r'"@id/', '"@+id/', new)
            if new != text:
                with open(path, 'w', encoding='utf-8') as f:
                    f.write(new)


def read_symbols(path):
    symbols = {}
    with open(path, encoding='utf-8') as f:
        for line in f:
            parts = line.split(' ', 3)
            if len(parts) == 4:
                symbols[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return symbols


def library_r(merged_txt, aars, gen):
    merged = read_symbols(merged_txt)
    app_packages = set()
    for d in os.listdir(gen):
        for root, _, files in os.walk(os.path.join(gen, d)):
            if 'R.java' in files:
                app_packages.add(os.path.relpath(root, gen).replace(os.sep, '.'))
    wanted = defaultdict(set)
    for group in os.listdir(aars):
        for artifact in os.listdir(os.path.join(aars, group)):
            lib = os.path.join(aars, group, artifact)
            manifest, rtxt = os.path.join(lib, 'AndroidManifest.xml'), os.path.join(lib, 'R.txt')
            if not (os.path.exists(manifest) and os.path.exists(rtxt)):
                continue
            with open(manifest, encoding='utf-8') as f:
                m = re.search(r'package="([^"]+)"', f.read())
            if m and m.group(1) not in app_packages:
                wanted[m.group(1)] |= set(read_symbols(rtxt))
    for package, keys in wanted.items():
        by_type = defaultdict(list)
        for key in sorted(keys):
            source = key
            if source not in merged and key[1].endswith('_android_lStar'):
                source = (key[0], key[1][:-len('_android_lStar')] + '_lStar')
            if source in merged:
                kind, value = merged[source]
                by_type[key[0]].append(f'    public static {kind} {key[1]} = {value};')
        folder = os.path.join(gen, *package.split('.'))
        os.makedirs(folder, exist_ok=True)
        with open(os.path.join(folder, 'R.java'), 'w', encoding='utf-8') as f:
            f.write(f'package {package};\n\npublic final class R {{\n')
            for kind, lines in sorted(by_type.items()):
                f.write(f'  public static final class {kind} {{\n' + '\n'.join(lines) + '\n  }\n')
            f.write('}\n')


if __name__ == '__main__':
    if sys.argv[1] == 'fix-res':
        fix_res(sys.argv[2])
    else:
        library_r(*sys.argv[2:5])
