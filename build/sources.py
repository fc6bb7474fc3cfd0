#!/usr/bin/env python3
"""Links the files of src/main/java that build/sources.txt names into target/app-src, the source
folder of the Kotlin and Java compilers (run by the pom in generate-sources)."""
import os, re, shutil

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, 'src', 'main', 'java')
OUT = os.path.join(ROOT, 'target', 'app-src')


def pattern(glob):
    parts = re.split(r'(\*\*/|\*\*|\*)', glob)
    return re.compile(''.join({'**/': '(.*/)?', '**': '.*', '*': '[^/]*'}.get(p, re.escape(p)) for p in parts) + '$')


def main():
    rules = []
    with open(os.path.join(ROOT, 'build', 'sources.txt'), encoding='utf-8') as f:
        for line in f:
            line = line.strip()
            if line and not line.startswith('#'):
                rules.append((line[0] == '+', pattern(line[1:].strip())))
    shutil.rmtree(OUT, ignore_errors=True)
    for folder, _, files in os.walk(SRC):
        for name in files:
            path = os.path.relpath(os.path.join(folder, name), SRC).replace(os.sep, '/')
            if not name.endswith(('.java', '.kt')):
                continue
            taken = False
            for take, rule in rules:
                if rule.match(path):
                    taken = take
            if taken:
                os.makedirs(os.path.dirname(os.path.join(OUT, path)), exist_ok=True)
                os.symlink(os.path.join(SRC, path), os.path.join(OUT, path))


if __name__ == '__main__':
    main()
