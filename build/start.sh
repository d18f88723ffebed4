#!/usr/bin/env bash
# Starts the app under Robolectric: build/start.sh [page address or text to share]
# Builds, then runs launcher.StartApp (src/test/java/launcher), which prints the screen's texts and
# writes the screen to target/screen.png. START_BUILD=dir builds elsewhere than target.
set -euo pipefail
cd "$(dirname "$0")/.."
D=${START_BUILD:-target}
mvn -q -ntp -Dbuild.dir=$D test-compile
for c in com/drasavik/application/MainApplication com/drasavik/main/ui/activity/LandingActivity; do
  if [ ! -f $D/classes/$c.class ]; then
    echo "The app can't start yet: ${c//\//.} does not compile (it is in build/excluded.txt)."; exit 1
  fi
done
mvn -q -ntp -Dbuild.dir=$D surefire:test -Dtest=launcher.StartApp -Dsurefire.failIfNoSpecifiedTests=false \
  "-Dstart.input=${1:-}"
