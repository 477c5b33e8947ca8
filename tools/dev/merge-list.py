#!/usr/bin/env python3
"""Resolve a merge conflict in not-compiled.txt: a line stays when both sides keep it; lines either side
added stay. Run in the repo during the conflicted merge, then `git add not-compiled.txt`."""
import subprocess
def side(n):
    return set(subprocess.run(['git', 'show', f':{n}:not-compiled.txt'], capture_output=True, text=True, check=True).stdout.split())
b, o, t = side(1), side(2), side(3)
r = (o & t) | (t - b) | (o - b)
open('not-compiled.txt', 'w').write('\n'.join(sorted(r)) + '\n')
print(f'base {len(b)} ours {len(o)} theirs {len(t)} -> {len(r)}')
