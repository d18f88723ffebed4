#!/usr/bin/env bash
# Starts the app under Robolectric: build/start.sh [page address or text to share]
# Builds, then runs launcher.StartApp (src/test/java/launcher), which prints the screen's texts and
# writes the screen to target/screen.png. START_BUILD=dir builds elsewhere than target.
set -euo pipefail
cd "$(dirname "$0")/.."
D=${START_BUILD:-target}
mvn -q -ntp -Dbuild.dir=$D test-compile
mvn -q -ntp -Dbuild.dir=$D surefire:test -Dtest=launcher.StartApp -Dsurefire.failIfNoSpecifiedTests=false \
  "-Dstart.input=${1:-}"
