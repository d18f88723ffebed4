#!/usr/bin/env bash
# Takes the named files (paths under src/main/java, or with that prefix) off the exclusion list, under a lock.
cd "$(dirname "$0")/.."
exec 9>build/.excluded.lock; flock 9
for f in "$@"; do f=${f#src/main/java/}; grep -vxF "$f" build/excluded.txt > build/.excluded.tmp; mv build/.excluded.tmp build/excluded.txt; done
